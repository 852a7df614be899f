// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): a server world whose tick advances the game time and runs the block ticks that are due.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final RandomSource random = RandomSource.create();

	public ServerLevel() {
		super(false);
	}

	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		List<Map.Entry<BlockPos, ScheduledTick>> due = new ArrayList<>();
		scheduledTicks.entrySet().removeIf(entry -> entry.getValue().time() <= gameTime && due.add(entry));
		for (Map.Entry<BlockPos, ScheduledTick> entry : due) {
			BlockState state = getBlockState(entry.getKey());
			Block block = entry.getValue().block();
			if (state.is(block))
				block.tick(state, this, entry.getKey(), random);
		}
	}

	public Iterable<Entity> getAllEntities() {
		return entities;
	}
}

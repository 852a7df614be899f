// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): a world of block states and block entities by position, air elsewhere.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

	public final boolean isClientSide;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final Map<BlockPos, ScheduledTick> scheduledTicks = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public ResourceKey<Level> dimension() {
		return OVERWORLD;
	}

	public long getGameTime() {
		return gameTime;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Replaces the old block (its onRemove runs, its block entity goes when the block changes),
	 * gives an EntityBlock its block entity, runs onPlace, then lets each neighbour update its
	 * shape against the new state.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.equals(state))
			return false;
		states.put(pos, state);
		old.getBlock().onRemove(old, this, pos, state, false);
		if (old.getBlock() != state.getBlock()) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock entityBlock) {
				BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		} else if (getBlockEntity(pos) != null) {
			getBlockEntity(pos).setBlockState(state);
		}
		state.getBlock().onPlace(state, this, pos, old, false);
		for (Direction direction : Direction.values()) {
			BlockPos neighborPos = pos.relative(direction);
			BlockState neighbor = getBlockState(neighborPos);
			setBlock(neighborPos, neighbor.getBlock().updateShape(neighbor, direction.getOpposite(), state, this, neighborPos, pos), flags);
		}
		return true;
	}

	/** Powered as a redstone block powers the blocks beside it. */
	public boolean hasNeighborSignal(BlockPos pos) {
		for (Direction direction : Direction.values()) {
			if (getBlockState(pos.relative(direction)).is(Blocks.REDSTONE_BLOCK))
				return true;
		}
		return false;
	}

	/** One world stands for server and client here, so there is nothing to send. */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** A position holds at most one scheduled tick; a second request while one waits is dropped. */
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.putIfAbsent(pos, new ScheduledTick(block, gameTime + delay));
	}

	/** No comparators stand in this world. */
	public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	protected record ScheduledTick(Block block, long time) {
	}
}

// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): a block's properties, each false at first.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StateDefinition {
	private final BlockState any;

	private StateDefinition(BlockState any) {
		this.any = any;
	}

	public BlockState any() {
		// Each property is false here; the game's first state has each boolean property true.
		return any;
	}

	public static class Builder<O, S> {
		private final Block owner;
		private final Map<BooleanProperty, Boolean> values = new HashMap<>();

		public Builder(Block owner) {
			this.owner = owner;
		}

		public Builder<O, S> add(BooleanProperty... properties) {
			for (BooleanProperty property : properties)
				values.put(property, false);
			return this;
		}

		public StateDefinition create() {
			return new StateDefinition(new BlockState(owner, values));
		}
	}
}

/*
 * Cycles a per-side mode stored on a source pipe when a face is right-clicked. The clicked
 * direction picks an integer key in the block entity's persistent data, and the value steps
 * through 0, 1, 2 and back to 0. The block entity is then marked changed and the update is sent to
 * clients.
 */
package net.mcreator.arssourcepipes.procedures;

import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SourcePipeRightClickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Direction direction) {
		if (direction == null)
			return;
		// Clicks on any block other than the registered source pipe are ignored.
		if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() == ArsSourcePipesModBlocks.SOURCE_PIPE.get()) {
			// Top/Bottom: cycle the clicked side's mode (0..2)
			if (direction.getAxis() == Direction.Axis.Y) {
				{
					System.out.println("[ArsSourcePipes] RIGHT CLICK: side=" + direction + " world=" + world.getClass().getName());
					// Runs only on the logical server, so each click changes the mode once and is
					// then synced.
					if (world instanceof Level _level && !_level.isClientSide() && direction != null) {
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockEntity _be = _level.getBlockEntity(_bp);
						if (_be != null) {
							String key = "source_pipe_mode_" + direction.getName();
							// A missing key reads as 0, so an untouched side starts in mode 0.
							int cur = _be.getPersistentData().getInt(key);
							// Wraps modulo 3: 0 becomes 1, 1 becomes 2, and 2 becomes 0.
							int next = (cur + 1) % 3;
							_be.getPersistentData().putInt(key, next);
							_be.setChanged();
							// Force client sync
							_level.sendBlockUpdated(_bp, _level.getBlockState(_bp), _level.getBlockState(_bp), 3);
							System.out.println("[ArsSourcePipes] SIDE MODE: " + direction.getName() + " -> " + next);
						}
					}
				}
			} else {
				// Side faces run the same cycling steps as the top and bottom faces.
				System.out.println("[ArsSourcePipes] RIGHT CLICK: side=" + direction + " world=" + world.getClass().getName());
				if (world instanceof Level _level && !_level.isClientSide() && direction != null) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _be = _level.getBlockEntity(_bp);
					if (_be != null) {
						String key = "source_pipe_mode_" + direction.getName();
						int cur = _be.getPersistentData().getInt(key);
						int next = (cur + 1) % 3;
						_be.getPersistentData().putInt(key, next);
						_be.setChanged();
						_level.sendBlockUpdated(_bp, _level.getBlockState(_bp), _level.getBlockState(_bp), 3);
						System.out.println("[ArsSourcePipes] SIDE MODE: " + direction.getName() + " -> " + next);
					}
				}
			}
		}
	}
}

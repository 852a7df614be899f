/*
 * Forwards a tick at world coordinates to SourcePipeTransfer for the block containing them, and
 * does nothing when the accessor is not a Level.
 */
package net.mcreator.arssourcepipes.procedures;

import net.mcreator.arssourcepipes.SourcePipeTransfer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SourcePipeTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof Level _level)
			SourcePipeTransfer.tick(_level, BlockPos.containing(x, y, z));
	}
}

/*
 * Registers the source pipe block in the ars_source_pipes namespace through a NeoForge deferred
 * register.
 */
package net.mcreator.arssourcepipes.init;

import net.mcreator.arssourcepipes.block.SourcePipeBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArsSourcePipesModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("ars_source_pipes");
	/**
	 * The holder resolves only after the register has run; SourcePipeBlock::new builds the block
	 * at that point.
	 */
	public static final DeferredBlock<Block> SOURCE_PIPE = REGISTRY.register("source_pipe", SourcePipeBlock::new);
}

/*
 * Registers one block entity type, source_pipe, whose instances are SourcePipeBlockEntity and
 * which is valid only on the pipe block. Its supplier reads that block's holder, so it can run
 * only once blocks are registered.
 */
package net.mcreator.arssourcepipes.init;

import net.mcreator.arssourcepipes.ArsSourcePipesMod;
import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArsSourcePipesModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ArsSourcePipesMod.MODID);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> SOURCE_PIPE = REGISTRY.register("source_pipe",
			() -> BlockEntityType.Builder.of(SourcePipeBlockEntity::new, ArsSourcePipesModBlocks.SOURCE_PIPE.get()).build(null));
}

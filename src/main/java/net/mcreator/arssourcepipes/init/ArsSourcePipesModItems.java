/*
 * Registers source_pipe as a plain BlockItem for the pipe block, so using it places that block.
 */
package net.mcreator.arssourcepipes.init;

import net.mcreator.arssourcepipes.ArsSourcePipesMod;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArsSourcePipesModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(ArsSourcePipesMod.MODID);
	/**
	 * The supplier runs at registration, after the block holder is bound.
	 */
	public static final DeferredItem<Item> SOURCE_PIPE = REGISTRY.register("source_pipe", () -> new BlockItem(ArsSourcePipesModBlocks.SOURCE_PIPE.get(), new Item.Properties()));
}

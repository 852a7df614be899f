package net.mcreator.arssourcepipes;

import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlockEntities;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlocks;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModItems;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ArsSourcePipesMod.MODID)
public class ArsSourcePipesMod {
	public static final String MODID = "ars_source_pipes";

	public ArsSourcePipesMod(IEventBus modEventBus) {
		// Blocks first: the block entity type and the block item are made from the registered block.
		ArsSourcePipesModBlocks.REGISTRY.register(modEventBus);
		ArsSourcePipesModBlockEntities.REGISTRY.register(modEventBus);
		ArsSourcePipesModItems.REGISTRY.register(modEventBus);
	}
}

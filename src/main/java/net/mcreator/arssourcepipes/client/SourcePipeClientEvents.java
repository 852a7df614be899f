/*
 * Registers SourcePipeRenderer on the client for the source pipe block entity type during the
 * mod-bus renderer registration event, so every such block entity is drawn by it.
 */
package net.mcreator.arssourcepipes.client;

import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlockEntities;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "ars_source_pipes", bus = EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public class SourcePipeClientEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference serves as the renderer provider; the game calls it with the
        // provider context when it builds the renderer.
        event.registerBlockEntityRenderer(
                (BlockEntityType) ArsSourcePipesModBlockEntities.SOURCE_PIPE.get(),
                SourcePipeRenderer::new
        );
    }
}

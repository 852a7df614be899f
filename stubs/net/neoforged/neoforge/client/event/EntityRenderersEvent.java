// Stand-in for NeoForge 21.1 (stubs/, not the loader's code): the renderers event keeps each provider for the host.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
	public static class RegisterRenderers extends EntityRenderersEvent {
		private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new HashMap<>();

		public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType, BlockEntityRendererProvider<T> provider) {
			providers.put(blockEntityType, provider);
		}

		/** The host's side: the provider registered for a block entity type, or null. */
		public BlockEntityRendererProvider<?> getProvider(BlockEntityType<?> blockEntityType) {
			return providers.get(blockEntityType);
		}
	}
}

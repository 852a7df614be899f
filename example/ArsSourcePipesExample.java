/*
 * Boots the mod on a bare event bus in the loader's order, then drives a ServerLevel holding two
 * jars and three pipes. Pipes are placed through their block item and faces are cycled through the
 * block's use handler. Five ticks print the jar totals, and each pipe is then drawn into a vertex
 * consumer that only counts.
 */
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.arssourcepipes.ArsSourcePipesMod;
import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.mcreator.arssourcepipes.client.SourcePipeClientEvents;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlockEntities;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModItems;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import sourcejar.SourceJarBlock;

import org.joml.Matrix4f;

/**
 * The start: does the host's part for the mod against the stand-in in stubs/. A full and an empty
 * source jar with three pipes between them; the pipe faces are set as a player would, the level
 * ticks, and each pipe is rendered.
 */
public class ArsSourcePipesExample {
	public static void main(String[] args) {
		// Makes Log4j use its simple logger context, so logging needs no further setup.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		IEventBus modBus = BusBuilder.builder().build();
		new ArsSourcePipesMod(modBus);
		// The loader registers @EventBusSubscriber(bus = MOD) classes on the mod bus.
		modBus.register(SourcePipeClientEvents.class);
		// Binds the deferred holders, so it must follow the constructor and come before any
		// holder's get().
		modBus.post(new RegisterEvent());
		// post returns the event, which keeps the renderer providers for the lookup below.
		EntityRenderersEvent.RegisterRenderers renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());

		ServerLevel level = new ServerLevel();
		level.setBlock(new BlockPos(0, 64, 0), SourceJarBlock.BLOCK.defaultBlockState(), 3);
		level.setBlock(new BlockPos(4, 64, 0), SourceJarBlock.BLOCK.defaultBlockState(), 3);
		SourceJarBlock.Entity full = (SourceJarBlock.Entity) level.getBlockEntity(new BlockPos(0, 64, 0));
		SourceJarBlock.Entity empty = (SourceJarBlock.Entity) level.getBlockEntity(new BlockPos(4, 64, 0));
		// Pipes go at x=1..3, between the jars at x=0 and x=4, and only the left jar starts with
		// Source.
		full.addSource(1000);

		BlockItem pipeItem = (BlockItem) ArsSourcePipesModItems.SOURCE_PIPE.get();
		// Each hit is on the top face of the block at y=63, so the pipe lands at y=64, in line
		// with the jars.
		for (int x = 1; x <= 3; x++)
			pipeItem.place(new BlockPlaceContext(level, null, InteractionHand.MAIN_HAND, new ItemStack(pipeItem, 1),
					new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(x, 63, 0), false)));

		Player player = new Player() {
			@Override
			public void displayClientMessage(Component message, boolean actionBar) {
				System.out.println("[action bar] " + message.getString());
			}
		};
		// One click takes the face toward the full jar from mode 0 to 1 (extract), and the next
		// two take the face toward the empty jar to 2 (insert).
		click(level, player, new BlockPos(1, 64, 0), Direction.WEST);
		click(level, player, new BlockPos(3, 64, 0), Direction.EAST);
		click(level, player, new BlockPos(3, 64, 0), Direction.EAST);

		// At the default rate of 50, the figure the tests use, the totals read 950 and 50 after
		// tick 1 and 750 and 250 after tick 5.
		for (int tick = 1; tick <= 5; tick++) {
			level.tick(() -> true);
			System.out.println("tick " + tick + ": full jar " + full.getSource() + " Source, empty jar " + empty.getSource() + " Source");
		}

		@SuppressWarnings("unchecked")
		BlockEntityRenderer<SourcePipeBlockEntity> renderer = (BlockEntityRenderer<SourcePipeBlockEntity>) renderers
				.getProvider(ArsSourcePipesModBlockEntities.SOURCE_PIPE.get()).create(new BlockEntityRendererProvider.Context());
		for (int x = 1; x <= 3; x++) {
			// A one-element array lets the anonymous consumer raise a count held in a captured
			// local.
			int[] vertices = { 0 };
			VertexConsumer recorder = new VertexConsumer() {
				@Override
				public VertexConsumer addVertex(Matrix4f pose, float vx, float vy, float vz) {
					vertices[0]++;
					return this;
				}

				@Override
				public VertexConsumer setColor(float red, float green, float blue, float alpha) {
					return this;
				}
			};
			// Every render type gets the same recorder, and 0xF000F0 packs full block and sky
			// light.
			renderer.render((SourcePipeBlockEntity) level.getBlockEntity(new BlockPos(x, 64, 0)), 0.0F, new PoseStack(), type -> recorder, 0xF000F0, 0);
			// By the renderer tests' counts this prints 72, 0 and 24: a 24-quad ring on each face
			// with a mode, plus 48 pulse quads at the first pipe while flow holds.
			System.out.println("pipe at x=" + x + " drew " + vertices[0] / 4 + " quads");
		}
	}

	/**
	 * The hit's face chooses which pipe face the click cycles.
	 */
	private static void click(ServerLevel level, Player player, BlockPos pos, Direction face) {
		BlockState state = level.getBlockState(pos);
		state.getBlock().useWithoutItem(state, level, pos, player, new BlockHitResult(Vec3.ZERO, face, pos, false));
	}
}

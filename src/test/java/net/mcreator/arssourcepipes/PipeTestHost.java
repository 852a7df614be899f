/*
 * Builds the worlds the tests run in: a static block posts the mod's registration once, and each
 * instance holds its own ServerLevel with a player whose action-bar messages are collected.
 * Helpers place jars and pipes, lay a ready network, click faces with or without shift, and tick
 * the level. Static helpers render a pipe while recording vertex colours and read a face's stored
 * mode or priority.
 */
package net.mcreator.arssourcepipes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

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

/** Starts the mod once as the host does; each instance is a fresh stand-in level with a player. */
class PipeTestHost {
	/**
	 * Posted once in the static initializer and kept so render can look up the pipe's renderer
	 * provider.
	 */
	static final EntityRenderersEvent.RegisterRenderers RENDERERS;

	static {
		IEventBus modBus = BusBuilder.builder().build();
		new ArsSourcePipesMod(modBus);
		modBus.register(SourcePipeClientEvents.class);
		modBus.post(new RegisterEvent());
		RENDERERS = modBus.post(new EntityRenderersEvent.RegisterRenderers());
	}

	/**
	 * A new level and message list per instance, so tests share no world.
	 */
	final ServerLevel level = new ServerLevel();
	final List<String> messages = new ArrayList<>();
	final Player player = new Player() {
		@Override
		public void displayClientMessage(Component message, boolean actionBar) {
			messages.add(message.getString());
		}
	};
	/**
	 * Set by line() only, and null until it runs.
	 */
	SourceJarBlock.Entity source;
	SourceJarBlock.Entity target;
	SourcePipeBlockEntity[] pipes;

	SourceJarBlock.Entity jar(int x, int y, int z, int amount) {
		level.setBlock(new BlockPos(x, y, z), SourceJarBlock.BLOCK.defaultBlockState(), 3);
		SourceJarBlock.Entity jar = (SourceJarBlock.Entity) level.getBlockEntity(new BlockPos(x, y, z));
		jar.addSource(amount);
		return jar;
	}

	/** Places a pipe through its block item, as a click on the top of the block below does. */
	SourcePipeBlockEntity pipe(int x, int y, int z) {
		BlockItem item = (BlockItem) ArsSourcePipesModItems.SOURCE_PIPE.get();
		item.place(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(item, 1),
				new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(x, y - 1, z), false)));
		return (SourcePipeBlockEntity) level.getBlockEntity(new BlockPos(x, y, z));
	}

	/** Source jar at x=0, pipes at x=1..3 and target jar at x=4; extract at the first pipe, insert at the last. */
	void line(int sourceAmount, int targetAmount) {
		// Both amounts are free, so a test can start the target close to its capacity.
		source = jar(0, 64, 0, sourceAmount);
		target = jar(4, 64, 0, targetAmount);
		pipes = new SourcePipeBlockEntity[] { pipe(1, 64, 0), pipe(2, 64, 0), pipe(3, 64, 0) };
		// Clicks run a face's mode 0, 1, 2, 0, so one click gives extract and two give insert.
		click(pipes[0], Direction.WEST, false, 1);
		click(pipes[2], Direction.EAST, false, 2);
	}

	void click(SourcePipeBlockEntity pipe, Direction face, boolean shift, int times) {
		// The shift flag stays on the player after the call, so every click sets it first.
		player.setShiftKeyDown(shift);
		BlockPos pos = pipe.getBlockPos();
		for (int i = 0; i < times; i++)
			level.getBlockState(pos).getBlock().useWithoutItem(level.getBlockState(pos), level, pos, player, new BlockHitResult(Vec3.ZERO, face, pos, false));
	}

	/**
	 * The supplier answers true, so each tick runs as if time were left.
	 */
	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			level.tick(() -> true);
	}

	/** The colour of each vertex that the registered renderer draws for the pipe. */
	@SuppressWarnings("unchecked")
	static List<List<Float>> render(SourcePipeBlockEntity pipe) {
		// One entry per setColor call, so the renderer tests read four entries per quad, and
		// positions are not recorded.
		List<List<Float>> colours = new ArrayList<>();
		VertexConsumer recorder = new VertexConsumer() {
			@Override
			public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
				return this;
			}

			@Override
			public VertexConsumer setColor(float red, float green, float blue, float alpha) {
				colours.add(List.of(red, green, blue));
				return this;
			}
		};
		((BlockEntityRenderer<SourcePipeBlockEntity>) RENDERERS.getProvider(ArsSourcePipesModBlockEntities.SOURCE_PIPE.get())
				.create(new BlockEntityRendererProvider.Context())).render(pipe, 0.0F, new PoseStack(), type -> recorder, 0xF000F0, 0);
		return colours;
	}

	/**
	 * getInt gives 0 for a missing key, so a face that was never clicked reads mode 0; a key looks
	 * like source_pipe_mode_east.
	 */
	static int mode(SourcePipeBlockEntity pipe, Direction face) {
		return pipe.getPersistentData().getInt("source_pipe_mode_" + face.getName());
	}

	/**
	 * Same lookup with the source_pipe_priority_ prefix, giving 0 when unset.
	 */
	static int priority(SourcePipeBlockEntity pipe, Direction face) {
		return pipe.getPersistentData().getInt("source_pipe_priority_" + face.getName());
	}
}

/*
 * Checks the pipe from the host's side, with every world built through PipeTestHost. It covers
 * registration, how a placed pipe's connection flags and shapes follow its neighbours, and how
 * plain and shift clicks cycle a face's mode and insert priority and what they report. It also
 * covers the comparator signal, the drop on breaking and the right-click procedure.
 */
package net.mcreator.arssourcepipes;

import static net.mcreator.arssourcepipes.PipeTestHost.mode;
import static net.mcreator.arssourcepipes.PipeTestHost.priority;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.arssourcepipes.block.SourcePipeBlock;
import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.mcreator.arssourcepipes.client.SourcePipeRenderer;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlockEntities;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModBlocks;
import net.mcreator.arssourcepipes.init.ArsSourcePipesModItems;
import net.mcreator.arssourcepipes.procedures.SourcePipeRightClickProcedure;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class ArsSourcePipesModTest {
	/**
	 * JUnit makes a new instance per test, so each test starts from an empty level while
	 * registration is shared.
	 */
	private final PipeTestHost host = new PipeTestHost();

	@Test
	void loadRegistersBlockItemBlockEntityAndRenderer() {
		Block block = ArsSourcePipesModBlocks.SOURCE_PIPE.get();
		assertInstanceOf(SourcePipeBlock.class, block);
		assertSame(block, ((BlockItem) ArsSourcePipesModItems.SOURCE_PIPE.get()).getBlock());
		assertInstanceOf(SourcePipeBlockEntity.class, host.pipe(0, 64, 0));
		assertInstanceOf(SourcePipeRenderer.class, PipeTestHost.RENDERERS.getProvider(ArsSourcePipesModBlockEntities.SOURCE_PIPE.get())
				.create(new BlockEntityRendererProvider.Context()));
	}

	@Test
	void placedPipeConnectsAndFollowsNeighbourChanges() {
		host.jar(1, 64, 0, 0);
		host.pipe(-1, 64, 0);
		BlockPos pos = host.pipe(0, 64, 0).getBlockPos();
		BlockState state = host.level.getBlockState(pos);
		// A jar sets both the connection flag and the machine flag, while a pipe sets only the
		// connection flag.
		assertTrue(state.getValue(SourcePipeBlock.EAST) && state.getValue(SourcePipeBlock.EAST_MACHINE) && state.getValue(SourcePipeBlock.WEST));
		assertFalse(state.getValue(SourcePipeBlock.WEST_MACHINE) || state.getValue(SourcePipeBlock.NORTH));
		VoxelShape shape = state.getBlock().getShape(state, host.level, pos, CollisionContext.empty());
		// The west arm reaches the block's edge at x=0, while the core starts at 5.5/16.
		assertEquals(0.0, shape.min(Direction.Axis.X));
		assertEquals(5.5 / 16, shape.min(Direction.Axis.Y));

		// Removing the east jar and adding one to the north must update the flags through
		// neighbour changes alone.
		host.level.setBlock(new BlockPos(1, 64, 0), Blocks.AIR.defaultBlockState(), 3);
		host.jar(0, 64, -1, 0);
		state = host.level.getBlockState(pos);
		assertFalse(state.getValue(SourcePipeBlock.EAST) || state.getValue(SourcePipeBlock.EAST_MACHINE));
		assertTrue(state.getValue(SourcePipeBlock.NORTH) && state.getValue(SourcePipeBlock.NORTH_MACHINE));
		VoxelShape collision = state.getBlock().getCollisionShape(state, host.level, pos, CollisionContext.empty());
		// With the east arm gone, the shape stops at the core's edge, 10.5/16, and since north is
		// -Z the new arm reaches z=0.
		assertEquals(10.5 / 16, collision.max(Direction.Axis.X));
		assertEquals(0.0, collision.min(Direction.Axis.Z));
	}

	@Test
	void rightClickCyclesMachineFaceMode() {
		host.jar(1, 64, 0, 0);
		SourcePipeBlockEntity pipe = host.pipe(0, 64, 0);
		// Modes run 0, 1, 2, 0, and each message carries the face name and a § colour code of c, 9
		// or 7 in turn.
		for (int expected : new int[] { 1, 2, 0 }) {
			host.click(pipe, Direction.EAST, false, 1);
			assertEquals(expected, mode(pipe, Direction.EAST));
		}
		assertEquals(List.of("Source Pipe [east] : §c搬出", "Source Pipe [east] : §9搬入", "Source Pipe [east] : §7無指定"), host.messages);
	}

	@Test
	void shiftClickCyclesInsertPriorityAndResetsOtherModes() {
		host.jar(1, 64, 0, 0);
		SourcePipeBlockEntity pipe = host.pipe(0, 64, 0);
		// Two plain clicks put the face in insert, mode 2, before priorities are cycled.
		host.click(pipe, Direction.EAST, false, 2);
		// Shift clicks run the priority through 1, 2, 0, 1 and leave the mode at 2.
		for (int expected : new int[] { 1, 2, 0, 1 }) {
			host.click(pipe, Direction.EAST, true, 1);
			assertEquals(2, mode(pipe, Direction.EAST));
			assertEquals(expected, priority(pipe, Direction.EAST));
		}
		// Index 2 is the message of the first shift click, for priority 1.
		assertEquals("搬入優先度 [east] : §b高", host.messages.get(2));
		// Leaving insert clears the priority; shift on an extract face sets it back to unset.
		host.click(pipe, Direction.EAST, false, 2);
		assertEquals(1, mode(pipe, Direction.EAST));
		assertEquals(0, priority(pipe, Direction.EAST));
		host.click(pipe, Direction.EAST, true, 1);
		assertEquals(0, mode(pipe, Direction.EAST));
	}

	@Test
	void faceWithoutMachineShowsNoticeAndStoresNothing() {
		host.pipe(1, 64, 0);
		SourcePipeBlockEntity pipe = host.pipe(0, 64, 0);
		host.click(pipe, Direction.EAST, false, 1);
		assertEquals(List.of("§7この面はSource機器に接続されていません"), host.messages);
		// Checks that the key is absent, since getInt would also read 0 for a stored 0.
		assertFalse(pipe.getPersistentData().contains("source_pipe_mode_east"));
	}

	@Test
	void pipeInventoryDrivesComparatorAndDropsWhenBroken() {
		SourcePipeBlockEntity pipe = host.pipe(0, 64, 0);
		BlockState state = pipe.getBlockState();
		// An empty inventory gives a signal of 0, and one full stack in slot 0 gives more.
		assertEquals(0, state.getBlock().getAnalogOutputSignal(state, host.level, pipe.getBlockPos()));
		ItemStack stack = new ItemStack(ArsSourcePipesModItems.SOURCE_PIPE.get(), 64);
		pipe.setItem(0, stack);
		assertTrue(state.getBlock().getAnalogOutputSignal(state, host.level, pipe.getBlockPos()) > 0);
		host.level.setBlock(pipe.getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
		// The dropped entity, the only one in the level, holds the very stack set in slot 0.
		assertSame(stack, ((ItemEntity) host.level.getAllEntities().iterator().next()).getItem());
	}

	@Test
	void rightClickProcedureCyclesFaceModeOnServerOnly() {
		SourcePipeBlockEntity pipe = host.pipe(0, 64, 0);
		// No machine sits on UP or NORTH, yet the procedure still cycles them, unlike a click on
		// the block.
		for (Direction face : new Direction[] { Direction.UP, Direction.NORTH }) {
			for (int expected : new int[] { 1, 2, 0 }) {
				SourcePipeRightClickProcedure.execute(host.level, 0, 64, 0, face);
				assertEquals(expected, mode(pipe, face));
			}
		}
		// A level made with true is the client side here, and the procedure leaves its mode at 0.
		Level client = new Level(true) {
		};
		client.setBlock(new BlockPos(0, 64, 0), ArsSourcePipesModBlocks.SOURCE_PIPE.get().defaultBlockState(), 3);
		SourcePipeRightClickProcedure.execute(client, 0, 64, 0, Direction.NORTH);
		assertEquals(0, mode((SourcePipeBlockEntity) client.getBlockEntity(new BlockPos(0, 64, 0)), Direction.NORTH));
	}
}

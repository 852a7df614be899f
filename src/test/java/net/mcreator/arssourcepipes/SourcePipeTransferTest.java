/*
 * Checks what one transfer tick does on networks built by PipeTestHost: how much Source moves,
 * where a leftover goes, how priority and turn-taking pick machines, and that a machine is not fed
 * from itself.
 */
package net.mcreator.arssourcepipes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.minecraft.core.Direction;
import sourcejar.SourceJarBlock;

import org.junit.jupiter.api.Test;

class SourcePipeTransferTest {
	private final PipeTestHost host = new PipeTestHost();

	@Test
	void networkMovesOneRateFromExtractToInsertMachinePerTickAndMarksFlow() {
		host.line(1000, 0);
		host.tick(1);
		assertEquals(950, host.source.getSource());
		assertEquals(50, host.target.getSource());
		// Every pipe of the network gets the marker at game time + 6, not only the two end pipes.
		for (SourcePipeBlockEntity pipe : host.pipes)
			assertEquals(host.level.getGameTime() + 6, pipe.getPersistentData().getLong("source_pipe_flow_until"));
	}

	@Test
	void whatTheTargetCannotTakeGoesBack() {
		// The target has room for 10, so of the 50 pulled, 40 go back and the source ends at 990.
		host.line(1000, SourceJarBlock.CAPACITY - 10);
		host.tick(1);
		assertEquals(990, host.source.getSource());
		assertEquals(SourceJarBlock.CAPACITY, host.target.getSource());
	}

	@Test
	void higherPriorityInsertFaceIsServedFirst() {
		host.line(1000, 0);
		SourceJarBlock.Entity lower = host.jar(2, 65, 0, 0);
		// Two UP clicks make the jar above the middle pipe an insert at priority 0, and one shift
		// click raises the east face to 1, which then takes the whole 50.
		host.click(host.pipes[1], Direction.UP, false, 2);
		host.click(host.pipes[2], Direction.EAST, true, 1);
		host.tick(1);
		assertEquals(50, host.target.getSource());
		assertEquals(0, lower.getSource());
	}

	@Test
	void twoInsertMachinesOfEqualPriorityTakeInTurn() {
		host.line(1000, 0);
		SourceJarBlock.Entity second = host.jar(2, 65, 0, 0);
		host.click(host.pipes[1], Direction.UP, false, 2);
		host.tick(2);
		assertEquals(50, host.target.getSource());
		assertEquals(50, second.getSource());
	}

	@Test
	void twoExtractMachinesGiveInTurn() {
		host.line(1000, 0);
		SourceJarBlock.Entity second = host.jar(1, 65, 0, 1000);
		host.click(host.pipes[0], Direction.UP, false, 1);
		host.tick(2);
		assertEquals(950, host.source.getSource());
		assertEquals(950, second.getSource());
	}

	@Test
	void machineOnExtractAndInsertFacesDoesNotFeedItself() {
		// The top jar is extract for the pipe below it and insert for the pipe beside it, and all
		// three pipes form one network, yet its 50 go only to the other jar.
		SourceJarBlock.Entity both = host.jar(0, 65, 0, 1000);
		SourceJarBlock.Entity other = host.jar(2, 64, 0, 0);
		SourcePipeBlockEntity below = host.pipe(0, 64, 0);
		SourcePipeBlockEntity middle = host.pipe(1, 64, 0);
		SourcePipeBlockEntity beside = host.pipe(1, 65, 0);
		host.click(below, Direction.UP, false, 1);
		host.click(beside, Direction.WEST, false, 2);
		host.click(middle, Direction.EAST, false, 2);
		host.tick(1);
		assertEquals(950, both.getSource());
		assertEquals(50, other.getSource());
	}
}

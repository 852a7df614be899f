/*
 * Checks the quads and colours the pipe renderer draws: a ring coloured by face mode and insert
 * priority, and flow pulses while the flow marker holds.
 */
package net.mcreator.arssourcepipes;

import static net.mcreator.arssourcepipes.PipeTestHost.render;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.arssourcepipes.block.entity.SourcePipeBlockEntity;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

class SourcePipeRendererTest {
	private final PipeTestHost host = new PipeTestHost();

	@Test
	void ringShowsFaceModeAndPriority() {
		host.jar(1, 64, 0, 0);
		SourcePipeBlockEntity pipe = host.pipe(0, 64, 0);
		// No face has a mode yet, so nothing is drawn.
		assertEquals(0, render(pipe).size());
		host.click(pipe, Direction.EAST, false, 1);
		// 24 quads of 4 vertices each, all in the extract colour.
		assertEquals(24 * 4, render(pipe).size());
		assertEquals(Set.of(List.of(0.95f, 0.08f, 0.05f)), new HashSet<>(render(pipe)));
		host.click(pipe, Direction.EAST, false, 1);
		// Insert at priority 0, then 1, then 2, each with its own colour.
		assertEquals(Set.of(List.of(0.06f, 0.35f, 1.0f)), new HashSet<>(render(pipe)));
		host.click(pipe, Direction.EAST, true, 1);
		assertEquals(Set.of(List.of(0.10f, 0.72f, 1.0f)), new HashSet<>(render(pipe)));
		host.click(pipe, Direction.EAST, true, 1);
		assertEquals(Set.of(List.of(0.62f, 0.22f, 1.0f)), new HashSet<>(render(pipe)));
	}

	@Test
	void pulsesOnlyWhileFlowMarkerHoldsAndOnlyFromTheLowestPipe() {
		host.line(50, 0);
		host.tick(1);
		// A ring is 4 cuboids of 6 quads; two pulses of a head and three trail pieces add 48.
		assertEquals((24 + 48) * 4, render(host.pipes[0]).size());
		assertEquals(0, render(host.pipes[1]).size());
		assertEquals(24 * 4, render(host.pipes[2]).size());
		// The marker was set to game time + 6, so six more ticks still pulse and the seventh does
		// not, because the jar's 50 Source ran out on the first tick.
		host.tick(6);
		assertEquals((24 + 48) * 4, render(host.pipes[0]).size());
		host.tick(1);
		assertEquals(24 * 4, render(host.pipes[0]).size());
	}
}

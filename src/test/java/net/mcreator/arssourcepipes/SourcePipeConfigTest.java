/*
 * Drives SourcePipeConfig through its file. Each test writes or deletes the file and waits out the
 * reload window, then checks the values read back or the Source a network moves in one tick.
 */
package net.mcreator.arssourcepipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The config file is shared, and is reread at most once a second. */
class SourcePipeConfigTest {
	/**
	 * Relative to the working directory, and shared with every other test that builds a network.
	 */
	private static final Path FILE = Path.of("config", "ars_source_pipes.properties");

	/** Writes the file, or deletes it for null, and waits past the reload window. */
	private static void edit(String content) throws Exception {
		if (content == null) {
			Files.deleteIfExists(FILE);
		} else {
			Files.createDirectories(FILE.getParent());
			Files.writeString(FILE, content);
		}
		// 1100 ms is 100 ms past the one-second window, so the next read sees the edit.
		Thread.sleep(1100);
	}

	@AfterAll
	static void restoreDefaults() throws Exception {
		edit(null);
		// Read once after deleting, so the file is written again with defaults for later tests.
		SourcePipeConfig.getTransferRate();
	}

	@Test
	void missingFileIsCreatedWithDefaultsAndEditsAreReread() throws Exception {
		edit(null);
		// A missing file yields a rate of 50 and is written out with defaults.
		assertEquals(50, SourcePipeConfig.getTransferRate());
		String created = Files.readString(FILE);
		assertTrue(created.contains("transfer_rate=50") && created.contains("redstone_control=ignore"));
		edit("transfer_rate=7\n");
		PipeTestHost host = new PipeTestHost();
		host.line(1000, 0);
		host.tick(1);
		// A rate of 7 moves 7 from the 1000-Source jar in one tick.
		assertEquals(7, host.target.getSource());
	}

	@Test
	void badValuesAreClampedOrFallBackAndAMissingKeyIsAdded() throws Exception {
		edit("transfer_rate=20000\n");
		// 20000 is clamped to 10000, and the absent redstone_control key is written back as
		// ignore.
		assertEquals(10000, SourcePipeConfig.getTransferRate());
		assertTrue(Files.readString(FILE).contains("redstone_control=ignore"));
		edit("transfer_rate=abc\nredstone_control=sideways\n");
		// A non-numeric rate falls back to 50, and an unknown redstone mode falls back to ignore.
		assertEquals(50, SourcePipeConfig.getTransferRate());
		assertEquals("ignore", SourcePipeConfig.getRedstoneControl());
	}

	@Test
	void redstoneControlHighMovesOnlyPoweredNetworksAndLowOnlyUnpoweredOnes() throws Exception {
		for (String control : new String[] { "high", "low" }) {
			edit("redstone_control=" + control + "\n");
			PipeTestHost host = new PipeTestHost();
			host.line(1000, 0);
			host.tick(1);
			int movedUnpowered = host.target.getSource();
			// Power reaches the last pipe of the line, not the one that moves Source.
			host.level.setBlock(new BlockPos(3, 65, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
			host.tick(1);
			int movedPowered = host.target.getSource() - movedUnpowered;
			// With high, 0 moves unpowered and 50 powered; with low, the other way round.
			assertEquals(control.equals("high") ? List.of(0, 50) : List.of(50, 0), List.of(movedUnpowered, movedPowered));
		}
	}
}

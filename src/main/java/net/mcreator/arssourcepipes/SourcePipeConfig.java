/*
 * Keeps the pipe transfer rate and redstone mode in memory, loaded from a properties file under
 * the config directory and re-read lazily whenever a getter is called. Each getter runs
 * reloadIfNeeded, which checks the file at most once per second and parses it only when its
 * modification time has changed. Before reading, the file is created with defaults, or given a
 * missing redstone_control key. Parsed values are normalized: the rate is clamped to 1–10000, and
 * the redstone mode is reduced to ignore, high or low.
 */
package net.mcreator.arssourcepipes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

public final class SourcePipeConfig {

	private static final Path CONFIG_PATH = Path.of("config", "ars_source_pipes.properties");
	private static final int DEFAULT_TRANSFER_RATE = 50;
	private static final int MIN_TRANSFER_RATE = 1;
	private static final int MAX_TRANSFER_RATE = 10000;

	/**
	 * Written only inside the synchronized reload and read without locking by the getters, so
	 * volatile makes each new value visible to other threads.
	 */
	private static volatile int transferRate = DEFAULT_TRANSFER_RATE;
	private static volatile String redstoneControl = "ignore";
	/**
	 * Long.MIN_VALUE serves as a sentinel that a real file time does not match, so the first
	 * successful check always parses the file.
	 */
	private static volatile long lastModified = Long.MIN_VALUE;
	/**
	 * Starting at 0 lets the first call pass the one-second gate, since the current time in
	 * milliseconds is far above 1000.
	 */
	private static volatile long lastCheckMs = 0L;

	private SourcePipeConfig() {
	}

	public static int getTransferRate() {
		reloadIfNeeded();
		return transferRate;
	}

	public static String getRedstoneControl() {
		reloadIfNeeded();
		return redstoneControl;
	}

	private static synchronized void reloadIfNeeded() {
		long now = System.currentTimeMillis();
		// Example: if the last check was at 4500 ms and this call is at 5000 ms, the cached values
		// are returned without touching the file.
		if (now - lastCheckMs < 1000L)
			return;
		// The check time is recorded before any I/O, so a failing read also waits a full second
		// before it is retried.
		lastCheckMs = now;

		try {
			// This must run before the modification time is read, so that a rewrite adding
			// redstone_control is covered by the recorded timestamp.
			ensureFileExists();
			long modified = Files.getLastModifiedTime(CONFIG_PATH).toMillis();
			if (modified == lastModified)
				return;

			Properties props = new Properties();
			try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
				props.load(in);
			}

			int newRate = parseClampedInt(props.getProperty("transfer_rate"), DEFAULT_TRANSFER_RATE, MIN_TRANSFER_RATE,
					MAX_TRANSFER_RATE);
			String newRedstoneControl = parseRedstoneControl(props.getProperty("redstone_control"));

			// Both fields and the timestamp are assigned together, only after both values have
			// been parsed.
			transferRate = newRate;
			redstoneControl = newRedstoneControl;
			lastModified = modified;
			System.out.println("[ArsSourcePipes] Config loaded: transfer_rate=" + transferRate + " Source/tick, redstone_control=" + redstoneControl);
		} catch (Exception e) {
			// Any failure resets both values to defaults and forgets lastModified, so the file is
			// read again after the next one-second window.
			transferRate = DEFAULT_TRANSFER_RATE;
			redstoneControl = "ignore";
			lastModified = Long.MIN_VALUE;
			System.out.println("[ArsSourcePipes] Config load failed; using transfer_rate=" + DEFAULT_TRANSFER_RATE + " : " + e);
		}
	}

	private static void ensureFileExists() throws IOException {
		if (Files.exists(CONFIG_PATH)) {
			Properties existing = new Properties();
			try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
				existing.load(in);
			}
			if (!existing.containsKey("redstone_control")) {
				existing.setProperty("redstone_control", "ignore");
				// Properties.store rewrites the whole file from the key set, so any comments or
				// layout the user wrote are lost when this key is added.
				try (OutputStream out = Files.newOutputStream(CONFIG_PATH, StandardOpenOption.TRUNCATE_EXISTING)) {
					existing.store(out, "Ars Source Pipes settings");
				}
			}
			return;
		}

		Path parent = CONFIG_PATH.getParent();
		if (parent != null)
			Files.createDirectories(parent);

		Properties props = new Properties();
		props.setProperty("transfer_rate", Integer.toString(DEFAULT_TRANSFER_RATE));
		props.setProperty("redstone_control", "ignore");
		// CREATE_NEW throws if the file appeared in the meantime; the exception reaches the catch
		// in reloadIfNeeded, which falls back to defaults.
		try (OutputStream out = Files.newOutputStream(CONFIG_PATH, StandardOpenOption.CREATE_NEW)) {
			props.store(out, """
					Ars Source Pipes settings
					transfer_rate = Source moved per tick (1-10000)
					redstone_control = ignore | high | low
					high: powered network only / low: unpowered network only
					20 ticks = about 1 second""");
		}
	}

	private static String parseRedstoneControl(String value) {
		if (value == null)
			return "ignore";
		// Example: "  Powered " becomes "powered" and maps to "high"; an unknown word such as
		// "toggle" maps to "ignore".
		String normalized = value.trim().toLowerCase();
		return switch (normalized) {
			case "high", "on", "powered" -> "high";
			case "low", "off", "unpowered" -> "low";
			default -> "ignore";
		};
	}

	private static int parseClampedInt(String value, int fallback, int min, int max) {
		if (value == null)
			return fallback;
		try {
			int parsed = Integer.parseInt(value.trim());
			// Examples: "20000" gives 10000, "-5" gives 1, and "abc" throws and returns the
			// fallback.
			return Math.max(min, Math.min(max, parsed));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}
}

// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): named values, 0 or empty where a key is missing.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new HashMap<>();

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public int getInt(String key) {
		return values.get(key) instanceof Number number ? number.intValue() : 0;
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public long getLong(String key) {
		return values.get(key) instanceof Number number ? number.longValue() : 0L;
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	public CompoundTag getCompound(String key) {
		return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/**
	 * Returns nothing here, unlike Minecraft, where put returns the tag it replaced, or null.
	 */
	public void put(String key, Tag value) {
		values.put(key, value);
	}
}

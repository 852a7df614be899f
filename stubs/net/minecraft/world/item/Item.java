// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): items are numbered in the order they are made.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class Item {
	private static final List<Item> BY_ID = new ArrayList<>();

	public Item(Item.Properties properties) {
		BY_ID.add(this);
	}

	public static int getId(Item item) {
		return BY_ID.indexOf(item);
	}

	public static Item byId(int id) {
		return BY_ID.get(id);
	}

	public static class Properties {
	}
}

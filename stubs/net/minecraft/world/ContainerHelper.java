// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): saves a slot list under "Items", a compound per filled slot.
package net.minecraft.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's list with Slot bytes and item names, slots here are index keys and items
 * creation-order numbers.
 */
public class ContainerHelper {
	public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
		CompoundTag slots = new CompoundTag();
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = items.get(i);
			if (stack.isEmpty())
				continue;
			CompoundTag slot = new CompoundTag();
			slot.putInt("id", Item.getId(stack.getItem()));
			slot.putInt("count", stack.getCount());
			slots.put(Integer.toString(i), slot);
		}
		tag.put("Items", slots);
		return tag;
	}

	public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
		CompoundTag slots = tag.getCompound("Items");
		for (int i = 0; i < items.size(); i++) {
			if (slots.contains(Integer.toString(i))) {
				CompoundTag slot = slots.getCompound(Integer.toString(i));
				items.set(i, new ItemStack(Item.byId(slot.getInt("id")), slot.getInt("count")));
			}
		}
	}
}

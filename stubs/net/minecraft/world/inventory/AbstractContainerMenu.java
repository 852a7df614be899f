// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	/** 0 for an empty container, else 1 to 15 by how full its slots are on average. */
	public static int getRedstoneSignalFromContainer(@Nullable Container container) {
		if (container == null)
			return 0;
		float fullness = 0.0F;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			if (!stack.isEmpty())
				fullness += (float) stack.getCount() / stack.getMaxStackSize();
		}
		fullness /= container.getContainerSize();
		return fullness <= 0.0F ? 0 : 1 + (int) (fullness * 14.0F);
	}
}

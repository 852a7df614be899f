// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}

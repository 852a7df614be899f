// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.util;

public interface RandomSource {
	static RandomSource create() {
		return new RandomSource() {
		};
	}
}

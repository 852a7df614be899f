// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType METAL = new SoundType();
}

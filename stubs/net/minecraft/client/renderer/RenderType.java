// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.client.renderer;

public class RenderType {
	private static final RenderType DEBUG_QUADS = new RenderType();

	public static RenderType debugQuads() {
		return DEBUG_QUADS;
	}
}

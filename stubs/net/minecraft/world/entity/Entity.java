// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.world.entity;

public abstract class Entity {
	private boolean shiftKeyDown;

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}
}

// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): the host subclasses it to see the messages it is shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
	public void displayClientMessage(Component chatComponent, boolean actionBar) {
	}
}

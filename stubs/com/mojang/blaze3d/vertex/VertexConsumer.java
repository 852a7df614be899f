// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): where vertices are written.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
	VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);

	VertexConsumer setColor(float red, float green, float blue, float alpha);
}

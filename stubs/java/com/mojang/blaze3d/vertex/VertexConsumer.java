// Stand-in for Minecraft 26.1's VertexConsumer: the calls the mod makes for each vertex.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

	VertexConsumer setColor(int red, int green, int blue, int alpha);

	VertexConsumer setNormal(float x, float y, float z);
}

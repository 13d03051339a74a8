// Stand-in for Minecraft 26.1's MultiBufferSource: collects the frame's vertices and prints them as quads.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	class BufferSource implements MultiBufferSource {
		/** Each vertex as sent: its render type, position and colour. */
		private final List<String[]> vertices = new ArrayList<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return new VertexConsumer() {
				@Override
				public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
					vertices.add(new String[] { renderType.name(),
							String.format(Locale.ROOT, "(%.4f, %.4f, %.4f)", x, y, z), "" });
					return this;
				}

				@Override
				public VertexConsumer setColor(int red, int green, int blue, int alpha) {
					vertices.get(vertices.size() - 1)[2] = red + "," + green + "," + blue + "," + alpha;
					return this;
				}

				@Override
				public VertexConsumer setNormal(float x, float y, float z) {
					// The normal is dropped here. Minecraft's vertex buffers record it.
					return this;
				}
			};
		}

		/** Prints every four vertices as one quad: render type, colour, then the vertices. */
		public void endBatch() {
			// Prints instead of drawing. Any tail of fewer than four vertices is discarded.
			for (int i = 0; i + 3 < vertices.size(); i += 4) {
				StringBuilder quad = new StringBuilder("quad " + vertices.get(i)[0] + " " + vertices.get(i)[2]);
				for (int j = i; j < i + 4; j++)
					quad.append(' ').append(vertices.get(j)[1]);
				System.out.println(quad);
			}
			vertices.clear();
		}
	}
}

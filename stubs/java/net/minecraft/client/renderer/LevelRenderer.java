// Stand-in for Minecraft 26.1's LevelRenderer: a frame is the block outline pass, then the batch ends.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.state.level.LevelRenderState;

public class LevelRenderer {
	/**
	 * Takes no arguments, unlike vanilla's renderLevel.
	 */
	public void renderLevel() {
		MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
		renderBlockOutline(bufferSource, new PoseStack(), false, new LevelRenderState());
		bufferSource.endBatch();
	}

	private void renderBlockOutline(MultiBufferSource.BufferSource bufferSource, PoseStack poseStack,
			boolean translucent, LevelRenderState levelRenderState) {
		// Vanilla's own outline is left undrawn here; mixins add to the end of this method.
	}
}

/*
 * Hooks the client level renderer so that, once its block outline step finishes, the same pose
 * stack and buffer source are passed to BuildHelperRenderer.onWorldRender.
 */
package flexible.block.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import flexible.block.BuildHelperRenderer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {

	/**
	 * TAIL injects before the method's final return only, so an early return in renderBlockOutline
	 * skips this call. The parameter list must match the target method's, followed by
	 * CallbackInfo, or the mixin fails to apply.
	 */
	@Inject(method = "renderBlockOutline", at = @At("TAIL"))
	private void onRenderBlockOutline(MultiBufferSource.BufferSource bufferSource, PoseStack matrixStack,
			boolean checkTranslucent, LevelRenderState levelRenderState, CallbackInfo ci) {
		BuildHelperRenderer.onWorldRender(matrixStack, bufferSource);
	}
}

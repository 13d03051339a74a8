// Stand-in for Minecraft 26.1's MultiPlayerGameMode: using an item on a block, in vanilla's plainest form.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
	/**
	 * The UseBlockCallback listeners answer first; else a block item places its block at the hit
	 * position if that can be replaced, else on the neighbour across the hit face if that can.
	 */
	public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hitResult) {
		// Changes only the client's level, and the held stack never shrinks. Vanilla also sends
		// the use to the server.
		ClientLevel level = Minecraft.getInstance().level;
		InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hitResult);
		if (result != InteractionResult.PASS)
			return result;
		if (!(player.getItemInHand(hand).getItem() instanceof BlockItem item))
			return InteractionResult.PASS;
		BlockPos pos = hitResult.getBlockPos();
		if (!level.getBlockState(pos).canBeReplaced())
			pos = pos.relative(hitResult.getDirection());
		if (!level.getBlockState(pos).canBeReplaced())
			return InteractionResult.FAIL;
		level.setBlock(pos, item.block);
		return InteractionResult.SUCCESS;
	}
}

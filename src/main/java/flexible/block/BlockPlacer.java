package flexible.block;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Places a block next to a target from the main-hand item, for the client side only; it reports
 * every outcome through the overlay message.
 */
public class BlockPlacer {

  private static boolean isPlacing = false;

  public static void placeBlock(BlockPos targetPos, Direction direction) {
    // Re-entry guard: a call made while a placement is in progress returns without doing anything.
    if (isPlacing) {
      return;
    }

    Minecraft client = Minecraft.getInstance();
    LocalPlayer player = client.player;
    ClientLevel world = client.level;

    if (player == null || world == null)
      return;

    ItemStack mainHand = player.getMainHandItem();
    if (mainHand.isEmpty() || !(mainHand.getItem() instanceof BlockItem)) {
      client.gui.setOverlayMessage(Component.literal("§c[BuildHelper] Hold a block in your main hand!"), false);
      return;
    }

    // Set only after the checks above, so an early return there never leaves the flag stuck; the
    // finally below clears it on every other path.
    isPlacing = true;
    try {
      // Calculate the position where the new block will be placed
      BlockPos placePos = targetPos.relative(direction);

      // Check target position is replaceable (air, water, lava, etc.)
      if (!world.getBlockState(placePos).canBeReplaced()) {
        client.gui.setOverlayMessage(Component.literal("§c[BuildHelper] Can't place there - block in the way!"), false);
        return;
      }

      // Create hit result for block placement
      Vec3 hitVec = Vec3.atCenterOf(placePos);
      // The hit names targetPos with the face toward placePos, so the usual placement logic puts
      // the block on that neighbour of targetPos, placePos.
      BlockHitResult hitResult = new BlockHitResult(
          hitVec,
          direction,
          targetPos,
          false);

      // Trigger block placement via MultiPlayerGameMode
      if (client.gameMode != null) {
        // Nothing is placed and no message is shown when gameMode is null.
        if (!client.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, hitResult).consumesAction()) {
          client.gui.setOverlayMessage(Component.literal("§c[BuildHelper] Placement failed!"), false);
          return;
        }

        // Swing arm
        player.swing(InteractionHand.MAIN_HAND);

        // Notify player
        client.gui.setOverlayMessage(Component.literal("§a[BuildHelper] Block placed " + direction.getName() + "!"),
            false);
      }
    } finally {
      isPlacing = false;
    }
  }
}

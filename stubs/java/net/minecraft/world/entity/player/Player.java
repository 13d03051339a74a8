// Stand-in for Minecraft 26.1's Player: the held items and the horizontal facing.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
	private final ItemStack[] hands = { ItemStack.EMPTY, ItemStack.EMPTY };
	/**
	 * Set directly here. Minecraft works out the facing from the yaw.
	 */
	public Direction facing = Direction.NORTH;

	public ItemStack getItemInHand(InteractionHand hand) {
		return hands[hand.ordinal()];
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands[hand.ordinal()] = stack;
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public Direction getDirection() {
		return facing;
	}

	public void swing(InteractionHand hand) {
		// No arm to animate in a headless client.
	}
}

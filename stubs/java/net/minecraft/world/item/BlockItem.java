// Stand-in for Minecraft 26.1's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	public final BlockState block;

	public BlockItem(BlockState block) {
		this.block = block;
	}
}

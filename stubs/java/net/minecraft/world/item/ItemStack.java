// Stand-in for Minecraft 26.1's ItemStack: one item, or none.
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);

	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public boolean isEmpty() {
		return item == null;
	}

	public Item getItem() {
		// Returns null for EMPTY here. Minecraft returns the air item.
		return item;
	}
}

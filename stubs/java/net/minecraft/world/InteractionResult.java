// Stand-in for Minecraft 26.1's InteractionResult: SUCCESS or FAIL ends a use, PASS lets it go on.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, FAIL, PASS;

	public boolean consumesAction() {
		return this == SUCCESS;
	}
}

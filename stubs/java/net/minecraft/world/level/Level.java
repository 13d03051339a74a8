// Stand-in for Minecraft 26.1's Level: only the client's level exists here.
package net.minecraft.world.level;

public class Level {
	public boolean isClientSide() {
		// Always true in this stub. A server level returns false in Minecraft.
		return true;
	}
}

// Stand-in for Minecraft 26.1's HitResult: what the crosshair targets.
package net.minecraft.world.phys;

public abstract class HitResult {
	private final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public Vec3 getLocation() {
		return location;
	}

	public abstract Type getType();

	public enum Type {
		/**
		 * Only BLOCK here. Minecraft also has MISS and ENTITY.
		 */
		BLOCK
	}
}

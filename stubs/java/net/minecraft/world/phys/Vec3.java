// Stand-in for Minecraft 26.1's Vec3: an immutable point or vector.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
	public final double x, y, z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vec3 atCenterOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 add(Vec3 other) {
		return add(other.x, other.y, other.z);
	}

	public Vec3 subtract(Vec3 other) {
		return add(-other.x, -other.y, -other.z);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	public Vec3 cross(Vec3 o) {
		return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x);
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}
}

// Stand-in for Minecraft 26.1's BlockPos: an immutable block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
	public BlockPos relative(Direction direction) {
		return new BlockPos(getX + direction.getStepX(), getY + direction.getStepY(), getZ + direction.getStepZ());
	}
}

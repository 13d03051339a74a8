// Stand-in for Minecraft 26.1's Direction: the six block faces with their unit steps.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int stepX, stepY, stepZ;

	Direction(int stepX, int stepY, int stepZ) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepY() {
		return stepY;
	}

	public int getStepZ() {
		return stepZ;
	}

	public Axis getAxis() {
		return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public Direction getOpposite() {
		return values()[ordinal() ^ 1];
	}

	/** Turns about the vertical axis, seen from above; UP and DOWN have no such turn. */
	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	public Direction getCounterClockWise() {
		return getClockWise().getOpposite();
	}

	public enum Axis {
		X, Y, Z
	}
}

// Stand-in for Minecraft 26.1's BlockState: a block by name; air, water and lava can be replaced.
package net.minecraft.world.level.block.state;

import java.util.List;

public record BlockState(String name) {
	public static final BlockState AIR = new BlockState("air");

	public boolean canBeReplaced() {
		return List.of("air", "water", "lava").contains(name);
	}
}

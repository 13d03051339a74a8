// Stand-in for Minecraft 26.1's ClientLevel: a map of block positions to block states, air where none is set.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	/**
	 * Only stores the state. Minecraft's setBlock also takes update flags and returns whether
	 * anything changed.
	 */
	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}
}

// Stand-in for Minecraft 26.1's LevelRenderState: the mod only passes it on.
package net.minecraft.client.renderer.state.level;

public class LevelRenderState {
}

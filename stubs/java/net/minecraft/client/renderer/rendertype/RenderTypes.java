// Stand-in for Minecraft 26.1's RenderTypes: the one render type the mod draws with.
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
	private static final RenderType DEBUG_QUADS = new RenderType("debug_quads");

	public static RenderType debugQuads() {
		return DEBUG_QUADS;
	}
}

// Stand-in for Minecraft 26.1's Identifier: a namespaced name.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}
}

// Stand-in for Minecraft 26.1's Component: a chat text, here always a literal one.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static Component literal(String text) {
		return () -> text;
	}
}

// Stand-in for Minecraft 26.1's Gui: the overlay message is printed.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
	public void setOverlayMessage(Component message, boolean animateColor) {
		System.out.println("overlay: " + message.getString());
	}
}

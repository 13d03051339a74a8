// Stand-in for Minecraft 26.1's GuiGraphicsExtractor: prints what a screen draws.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	public void centeredText(Font font, Component text, int x, int y, int color) {
		System.out.printf("text \"%s\" at %d,%d colour %06X%n", text.getString(), x, y, color);
	}

	/** Host's part: a button's label and bounds. */
	public void button(Component label, int x, int y, int width, int height) {
		System.out.printf("button \"%s\" at %d,%d size %dx%d%n", label.getString(), x, y, width, height);
	}
}

// Stand-in for Minecraft 26.1's Screen: sized by the client, holds its buttons and draws them after its own content.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> buttons = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		buttons.clear();
		init();
	}

	protected void init() {
	}

	/**
	 * Accepts only Buttons, unlike Minecraft's Screen, which takes any renderable widget; they are
	 * kept in the one list that children() hands out.
	 */
	protected <T extends Button> T addRenderableWidget(T button) {
		buttons.add(button);
		return button;
	}

	public List<Button> children() {
		return buttons;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (Button button : buttons)
			button.extractRenderState(graphics);
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}
}

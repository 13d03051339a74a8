// Stand-in for Minecraft 26.1's Minecraft: the one client, holding the world, the player and what the crosshair targets.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static Minecraft instance;

	public final Gui gui = new Gui();
	public final Font font = new Font();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final LevelRenderer levelRenderer = new LevelRenderer();
	public ClientLevel level = new ClientLevel();
	public LocalPlayer player = new LocalPlayer();
	public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	public HitResult hitResult;
	public Screen screen;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Opens a screen in a 427 x 240 window, releasing every key as vanilla does; null closes it. */
	public void setScreen(Screen screen) {
		// The old screen gets no removed() call here, unlike Minecraft, which makes one.
		this.screen = screen;
		if (screen != null) {
			KeyMapping.releaseAll();
			screen.init(this, 427, 240);
		}
	}
}

// Stand-in for Minecraft 26.1's GameRenderer: holds the main camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private final Camera mainCamera = new Camera();

	public Camera getMainCamera() {
		return mainCamera;
	}
}

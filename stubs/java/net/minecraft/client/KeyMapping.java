// Stand-in for Minecraft 26.1's KeyMapping: a named key in a category, held or not, counting its presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	/** The mappings the game answers to, in registration order. */
	public static final List<KeyMapping> ALL = new ArrayList<>();

	private final String name;
	private final int key;
	private final Category category;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	/** Presses or releases every mapping on this key (a GLFW key code); each press is one click. */
	public static void set(int key, boolean down) {
		for (KeyMapping mapping : ALL) {
			if (mapping.key == key) {
				if (down && !mapping.isDown)
					mapping.clickCount++;
				mapping.isDown = down;
			}
		}
	}

	public static void releaseAll() {
		for (KeyMapping mapping : ALL) {
			mapping.isDown = false;
			mapping.clickCount = 0;
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	public boolean isDown() {
		return isDown;
	}

	public String getName() {
		return name;
	}

	public int getKey() {
		return key;
	}

	public Category getCategory() {
		return category;
	}

	public record Category(Identifier id) {
	}
}

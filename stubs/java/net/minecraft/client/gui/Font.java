// Stand-in for Minecraft 26.1's Font: handed to screens; text is printed, not measured.
package net.minecraft.client.gui;

public class Font {
}

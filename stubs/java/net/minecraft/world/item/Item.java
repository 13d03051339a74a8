// Stand-in for Minecraft 26.1's Item: a plain item that places nothing.
package net.minecraft.world.item;

public class Item {
}

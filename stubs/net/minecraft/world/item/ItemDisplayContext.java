// Stand-in for Minecraft (stubs/, not the game's code): where an item is displayed.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}

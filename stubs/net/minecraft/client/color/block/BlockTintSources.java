// Stand-in for Minecraft (stubs/, not the game's code): the tint sources a block can be drawn with.
package net.minecraft.client.color.block;

public enum BlockTintSources {
    GRASS;

    public static BlockTintSources grass() {
        return GRASS;
    }
}

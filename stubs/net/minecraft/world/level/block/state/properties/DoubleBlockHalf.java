// Stand-in for Minecraft (stubs/, not the game's code): the half of a two-block-tall plant.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    LOWER, UPPER
}

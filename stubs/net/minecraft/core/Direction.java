// Stand-in for Minecraft (stubs/, not the game's code): the horizontal directions, with their turn about the y axis.
package net.minecraft.core;

public enum Direction {
    NORTH(180), EAST(90), SOUTH(0), WEST(270);

    public final float yRot;

    Direction(float yRot) {
        this.yRot = yRot;
    }
}

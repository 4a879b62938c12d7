// Stand-in for Minecraft (stubs/, not the game's code): float math.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }
}

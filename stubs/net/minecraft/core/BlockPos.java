// Stand-in for Minecraft (stubs/, not the game's code): a block position, packable into a long.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** x in the top 26 bits, z in the next 26, y in the low 12. */
    public long asLong() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public BlockPos above() {
        return new BlockPos(x, y + 1, z);
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): packed light at a position. The stand-in level
// has no light sources: sky light is what the block there lets through, block light is 0.
package net.minecraft.util;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;

public final class LightCoordsUtil {
    private LightCoordsUtil() {}

    /** Block light in bits 4 to 7, sky light in bits 20 to 23. */
    public static int getLightCoords(BlockAndTintGetter level, BlockPos pos) {
        return (15 - level.getBlockState(pos).getLightDampening()) << 20;
    }
}

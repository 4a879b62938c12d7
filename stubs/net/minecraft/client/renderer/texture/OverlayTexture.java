// Stand-in for Minecraft (stubs/, not the game's code): the overlay of an undamaged, unflashing model.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {}
}

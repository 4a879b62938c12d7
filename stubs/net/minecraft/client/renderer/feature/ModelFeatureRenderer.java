// Stand-in for Minecraft (stubs/, not the game's code): the block-breaking overlay; the stand-in draws none.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {}

    public record CrumblingOverlay() {
    }
}

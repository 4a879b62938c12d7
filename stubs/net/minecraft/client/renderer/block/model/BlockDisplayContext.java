// Stand-in for Minecraft (stubs/, not the game's code): how a block model is displayed.
package net.minecraft.client.renderer.block.model;

public final class BlockDisplayContext {
    private BlockDisplayContext() {}

    public static BlockDisplayContext create() {
        return new BlockDisplayContext();
    }
}

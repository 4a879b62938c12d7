// Stand-in for Minecraft (stubs/, not the game's code): the outcome of using a block.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL
}

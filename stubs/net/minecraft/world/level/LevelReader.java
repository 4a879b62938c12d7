// Stand-in for Minecraft (stubs/, not the game's code): a readable level.
package net.minecraft.world.level;

import net.minecraft.client.renderer.block.BlockAndTintGetter;

public interface LevelReader extends BlockAndTintGetter {
}

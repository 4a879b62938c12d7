// Stand-in for Minecraft (stubs/, not the game's code): the level as block models read it.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.BlockGetter;

public interface BlockAndTintGetter extends BlockGetter {
}

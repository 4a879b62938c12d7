// Stand-in for Minecraft (stubs/, not the game's code): a sherd's pattern and its texture id.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.Identifier;

public record DecoratedPotPattern(Identifier assetId) {
}

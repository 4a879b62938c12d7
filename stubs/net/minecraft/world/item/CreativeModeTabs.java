// Stand-in for Minecraft (stubs/, not the game's code): the creative tabs the mod fills.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class CreativeModeTabs {
    public static final Identifier FUNCTIONAL_BLOCKS = Identifier.withDefaultNamespace("functional_blocks");
    public static final Identifier INGREDIENTS = Identifier.withDefaultNamespace("ingredients");

    private CreativeModeTabs() {}
}

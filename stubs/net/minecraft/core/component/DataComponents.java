// Stand-in for Minecraft (stubs/, not the game's code): the item stack components the mod reads and writes.
package net.minecraft.core.component;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.PotDecorations;

public final class DataComponents {
    public static final Type<PotDecorations> POT_DECORATIONS = new Type<>("pot_decorations");
    public static final Type<DyeColor> DYE = new Type<>("dye");

    private DataComponents() {}

    public record Type<T>(String name) {
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): the vanilla items the mod uses. Block items come from Blocks.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DecoratedPotPatterns;

public final class Items {
    public static final Item AIR = Blocks.AIR.asItem();
    public static final Item GLASS = Blocks.GLASS.asItem();
    public static final Item TINTED_GLASS = Blocks.TINTED_GLASS.asItem();
    public static final Item DECORATED_POT = Blocks.DECORATED_POT.asItem();
    public static final ByColor STAINED_GLASS = new ByColor("stained_glass");
    public static final Item BRICK = register("brick", new Item(new Item.Properties()));

    static {
        // Unlike the game, which has a constant for each dye and each pottery sherd, these are
        // reachable here only through the item registry.
        for (DyeColor color : DyeColor.values()) {
            register(color.getName() + "_dye", new DyeItem(new Item.Properties().component(DataComponents.DYE, color)));
        }
        for (String sherd : DecoratedPotPatterns.SHERDS) {
            register(sherd + "_pottery_sherd", new Item(new Item.Properties()));
        }
    }

    private Items() {}

    private static Item register(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(path), item);
    }

    /** Sixteen items named "<color>_<suffix>", one per dye color. */
    public record ByColor(String suffix) {
        public Item pick(DyeColor color) {
            return BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(color.getName() + "_" + suffix));
        }
    }
}

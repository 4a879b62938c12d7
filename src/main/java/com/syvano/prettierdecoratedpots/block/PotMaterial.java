/*
 * Lists the materials a custom pot can be made of, each with a string id and a flag marking it as
 * glass, and maps each material to the vanilla item that breaks off the pot.
 */
package com.syvano.prettierdecoratedpots.block;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;

public enum PotMaterial {
    TERRACOTTA("terracotta", false),
    GLASS("glass", true),
    STAINED_GLASS("stained_glass", true),
    TINTED_GLASS("tinted_glass", true);

    private final String id;
    /**
     * True for the three glass materials; the pot block checks it so that cracked glass pots drop
     * nothing.
     */
    private final boolean glass;

    PotMaterial(String id, boolean glass) {
        this.id = id;
        this.glass = glass;
    }

    public String id() {
        return id;
    }

    public boolean isGlass() {
        return glass;
    }

    /**
     * Unknown ids fall back to TERRACOTTA instead of failing.
     */
    public static PotMaterial byId(String id) {
        for (PotMaterial material : values()) {
            if (material.id.equals(id)) return material;
        }
        return TERRACOTTA;
    }

    /** The item that breaks off the pot when it is shattered (the usual crafting ingredient for it). */
    public Item craftingPiece(@Nullable DyeColor color) {
        return switch (this) {
            case TERRACOTTA -> Items.BRICK;
            case GLASS -> Items.GLASS;
            case STAINED_GLASS -> stainedGlass(color);
            case TINTED_GLASS -> Items.TINTED_GLASS;
        };
    }

    /**
     * Without a dye colour there is no stained variant, so plain glass is returned.
     */
    private static Item stainedGlass(@Nullable DyeColor color) {
        return color == null ? Items.GLASS : Items.STAINED_GLASS.pick(color);
    }
}

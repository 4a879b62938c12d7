/*
 * Registers every decorated pot block variant together with its block item, and indexes the
 * results so other code can look a variant up by shape, material and dye color. initialize walks
 * each shape once and calls register for each variant. register builds the block and item,
 * registers them and appends the entry to the full list, while initialize files the returned entry
 * into the matching per-material map. All lookups read maps that stay empty until initialize has
 * run.
 */
package com.syvano.prettierdecoratedpots.registry;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.block.ColoredDecoratedPotBlock;
import com.syvano.prettierdecoratedpots.block.PotMaterial;
import com.syvano.prettierdecoratedpots.block.PotShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jspecify.annotations.Nullable;

/** All decorated pot variants, per {@link PotShape shape}, material and dye color. */
public final class ModBlocks {

    /** A generated pot block and its matching item. */
    public record PotEntry(PotShape shape, PotMaterial material, @Nullable DyeColor color,
            ColoredDecoratedPotBlock block, Item item) {}

    /**
     * Every entry in registration order: for each shape, its plain pot if it has one, then dyed
     * pots, glass, stained glass and tinted glass.
     */
    private static final List<PotEntry> ALL = new ArrayList<>();
    /**
     * Dyed terracotta pots keyed by shape and then color; each shape's inner map is created in
     * initialize.
     */
    private static final Map<PotShape, Map<DyeColor, PotEntry>> BY_VARIANT = new EnumMap<>(PotShape.class);
    private static final Map<PotShape, PotEntry> PLAIN_SHAPES = new EnumMap<>(PotShape.class);
    private static final Map<PotShape, PotEntry> GLASS_SHAPES = new EnumMap<>(PotShape.class);
    private static final Map<PotShape, Map<DyeColor, PotEntry>> STAINED_GLASS_SHAPES = new EnumMap<>(PotShape.class);
    private static final Map<PotShape, PotEntry> TINTED_GLASS_SHAPES = new EnumMap<>(PotShape.class);
    /**
     * Makes a second initialize call return at once, so no identifier is registered twice.
     */
    private static boolean initialized;

    private ModBlocks() {}

    public static void initialize() {
        if (initialized) return;
        initialized = true;

        // One uncolored terracotta pot per non-classic shape, then the dyed, glass,
        // stained glass and tinted glass variants of every shape.
        for (PotShape shape : PotShape.values()) {
            // The classic shape gets no uncolored entry, which is why plain returns null for it;
            // with the 16 vanilla dye colors the classic shape yields 34 entries and every other
            // shape 35.
            if (shape != PotShape.CLASSIC) {
                PLAIN_SHAPES.put(shape, register(shape.id() + "_decorated_pot", shape, PotMaterial.TERRACOTTA, null));
            }
            Map<DyeColor, PotEntry> forShape = new EnumMap<>(DyeColor.class);
            BY_VARIANT.put(shape, forShape);
            for (DyeColor color : DyeColor.values()) {
                // For DyeColor.RED and a shape whose id is "s" the path is "red_s_decorated_pot",
                // and the stained glass loop below gives "red_stained_glass_s_decorated_pot".
                PotEntry entry = register(color.getName() + "_" + shape.id() + "_decorated_pot", shape,
                    PotMaterial.TERRACOTTA, color);
                forShape.put(color, entry);
            }
            GLASS_SHAPES.put(shape, register("glass_" + shape.id() + "_decorated_pot", shape, PotMaterial.GLASS, null));
            Map<DyeColor, PotEntry> stainedForShape = new EnumMap<>(DyeColor.class);
            STAINED_GLASS_SHAPES.put(shape, stainedForShape);
            for (DyeColor color : DyeColor.values()) {
                PotEntry entry = register(color.getName() + "_stained_glass_" + shape.id() + "_decorated_pot", shape,
                    PotMaterial.STAINED_GLASS, color);
                stainedForShape.put(color, entry);
            }
            TINTED_GLASS_SHAPES.put(shape,
                register("tinted_glass_" + shape.id() + "_decorated_pot", shape, PotMaterial.TINTED_GLASS, null));
        }
    }

    /**
     * Registers one block and one block item under the same mod identifier and records the pair in
     * the full list; the caller files the returned entry into its own map.
     */
    private static PotEntry register(String path, PotShape shape, PotMaterial material, @Nullable DyeColor color) {
        Identifier id = PrettierDecoratedPots.id(path);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        // Block properties are copied from the vanilla block matching the material.
        Block source = switch (material) {
            case TERRACOTTA -> Blocks.DECORATED_POT;
            // Stained glass borrows plain glass properties; its dye color reaches the block only
            // through the constructor argument.
            case GLASS, STAINED_GLASS -> Blocks.GLASS;
            case TINTED_GLASS -> Blocks.TINTED_GLASS;
        };
        // setId gives the properties the same key that is used for registration below, and the
        // item gets its own key the same way.
        ColoredDecoratedPotBlock block = new ColoredDecoratedPotBlock(
            BlockBehaviour.Properties.ofLegacyCopy(source).setId(blockKey), color, shape, material);
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);

        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // useBlockDescriptionPrefix makes the item take its name from the block's translation key.
        Item item = Registry.register(BuiltInRegistries.ITEM, itemKey,
            new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));

        PotEntry entry = new PotEntry(shape, material, color, block, item);
        ALL.add(entry);
        // Adds the block to the decorated pot block entity type's valid blocks, so the vanilla pot
        // block entity can exist where this block is placed.
        BlockEntityTypes.DECORATED_POT.addValidBlock(block);
        return entry;
    }

    public static List<PotEntry> all() {
        // A read-only view of the live list, not a copy: callers cannot add to it but do see
        // entries registered later.
        return Collections.unmodifiableList(ALL);
    }

    public static PotEntry get(PotShape shape, DyeColor color) {
        // Throws a NullPointerException before initialize, because the outer map then has no entry
        // for the shape.
        return BY_VARIANT.get(shape).get(color);
    }

    /** The uncolored terracotta pot of a shape (null for the classic shape). */
    public static PotEntry plain(PotShape shape) {
        return PLAIN_SHAPES.get(shape);
    }

    public static PotEntry glass(PotShape shape) {
        // Null before initialize; afterwards every shape has an entry, as with tintedGlass.
        return GLASS_SHAPES.get(shape);
    }

    public static PotEntry stainedGlass(PotShape shape, DyeColor color) {
        // Like get, throws before initialize because the shape's inner map does not exist yet.
        return STAINED_GLASS_SHAPES.get(shape).get(color);
    }

    public static PotEntry tintedGlass(PotShape shape) {
        return TINTED_GLASS_SHAPES.get(shape);
    }
}

/*
 * Registers the mod's item set: plain and tinted glass bricks, and for each dye color a brick, a
 * stained glass brick and a dyed copy of every listed vanilla sherd pattern. initialize fills
 * several maps as it registers, including reverse maps from each glass brick or dyed sherd back to
 * its material, color and source pattern, so callers can go from an item to its meaning. Every
 * getter reads these maps and returns null, or an empty copy, until initialize has run.
 */
package com.syvano.prettierdecoratedpots.registry;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.block.PotMaterial;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

/** Custom items: dye-colored bricks, glass bricks and dye-colored pottery sherds. */
public final class ModItems {

    /** The vanilla pottery sherd patterns. */
    public static final List<String> SHERD_PATTERNS = List.of(
        "angler", "archer", "arms_up", "blade", "brewer", "burn",
        "danger", "explorer", "flow", "friend", "guster", "heart",
        "heartbreak", "howl", "miner", "mourner", "plenty", "prize",
        "scrape", "sheaf", "shelter", "skull", "snort"
    );

    /**
     * Dyed bricks by color, one put per color in initialize.
     */
    private static final Map<DyeColor, Item> COLORED_BRICKS = new EnumMap<>(DyeColor.class);
    private static final Map<DyeColor, Item> COLORED_GLASS_BRICKS = new EnumMap<>(DyeColor.class);
    /**
     * Reverse lookup from each glass brick item to its material and color, covering plain, tinted
     * and every stained glass brick.
     */
    private static final Map<Item, GlassBrick> GLASS_BRICK_INFO = new HashMap<>();
    private static Item glassBrick;
    private static Item tintedGlassBrick;
    /**
     * Pattern name to the vanilla sherd item fetched from the built-in item registry.
     */
    private static final Map<String, Item> VANILLA_SHERDS = new HashMap<>();
    /**
     * Keyed as "<color>:<pattern>" in registration order, for example "red:angler";
     * coloredSherd(color, pattern) builds the same key.
     */
    private static final Map<String, Item> COLORED_SHERDS = new LinkedHashMap<>();
    /**
     * Reverse lookup from each dyed sherd item to its color, vanilla source item and pattern.
     */
    private static final Map<Item, ColoredSherd> SHERD_INFO = new HashMap<>();
    /**
     * Makes a second initialize call return at once, so no identifier is registered twice.
     */
    private static boolean initialized;

    private ModItems() {}

    /** A glass brick's material and, for stained glass, its dye color (null otherwise). */
    public record GlassBrick(PotMaterial material, DyeColor color) {}

    /** The plain glass brick item. */
    public static Item glassBrick() { return glassBrick; }
    public static Item tintedGlassBrick() { return tintedGlassBrick; }
    public static Item coloredGlassBrick(DyeColor color) { return COLORED_GLASS_BRICKS.get(color); }
    /**
     * Returns a copy, so callers may change the map without touching the stored one.
     */
    public static Map<DyeColor, Item> coloredGlassBricks() { return new EnumMap<>(COLORED_GLASS_BRICKS); }
    /**
     * Null for any item that is not one of the registered glass bricks.
     */
    public static GlassBrick glassBrick(Item item) { return GLASS_BRICK_INFO.get(item); }

    public static void initialize() {
        if (initialized) return;
        initialized = true;
        // The two uncolored glass bricks are registered first, then the per-color items below.
        glassBrick = register("glass_brick");
        tintedGlassBrick = register("tinted_glass_brick");
        GLASS_BRICK_INFO.put(glassBrick, new GlassBrick(PotMaterial.GLASS, null));
        GLASS_BRICK_INFO.put(tintedGlassBrick,
            new GlassBrick(PotMaterial.TINTED_GLASS, null));
        for (DyeColor color : DyeColor.values()) {
            Identifier id = PrettierDecoratedPots.id(color.getName() + "_brick");
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
            // Registered inline with the same steps that register(path) performs.
            Item item = Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
            COLORED_BRICKS.put(color, item);

            Item stainedGlassBrick = register(color.getName() + "_glass_brick");
            COLORED_GLASS_BRICKS.put(color, stainedGlassBrick);
            GLASS_BRICK_INFO.put(stainedGlassBrick, new GlassBrick(
                PotMaterial.STAINED_GLASS, color));

            // With the 23 listed patterns and 16 dye colors this registers 368 dyed sherds, for
            // example "red_angler_pottery_sherd" for RED and "angler".
            for (String pattern : SHERD_PATTERNS) {
                // Looks up the vanilla sherd by pattern name plus "_pottery_sherd" in the
                // minecraft namespace, so that item must already be registered when this runs.
                Item vanilla = BuiltInRegistries.ITEM.getValue(
                    Identifier.withDefaultNamespace(pattern + "_pottery_sherd"));
                // This sits inside the color loop, so each pattern key is written once per color,
                // each time with the result of the same lookup.
                VANILLA_SHERDS.put(pattern, vanilla);

                Identifier sherdId = PrettierDecoratedPots.id(color.getName() + "_" + pattern + "_pottery_sherd");
                ResourceKey<Item> sherdKey = ResourceKey.create(Registries.ITEM, sherdId);
                Item colored = Registry.register(BuiltInRegistries.ITEM, sherdKey,
                    new Item(new Item.Properties().setId(sherdKey)));
                COLORED_SHERDS.put(color.getName() + ":" + pattern, colored);
                SHERD_INFO.put(colored, new ColoredSherd(color, vanilla, pattern));
            }
        }
    }

    /**
     * Registers an item with default properties under the mod's namespace.
     */
    private static Item register(String path) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, PrettierDecoratedPots.id(path));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }

    public static Item coloredBrick(DyeColor color) {
        return COLORED_BRICKS.get(color);
    }

    public static Map<DyeColor, Item> coloredBricks() {
        // Returns a copy, so callers may change the map without touching the stored one.
        return new EnumMap<>(COLORED_BRICKS);
    }

    public static Item coloredSherd(DyeColor color, String pattern) {
        // Null when the pair was never registered, for instance an unknown pattern name.
        return COLORED_SHERDS.get(color.getName() + ":" + pattern);
    }

    public static ColoredSherd coloredSherd(Item item) {
        // Null for any item other than a registered dyed sherd.
        return SHERD_INFO.get(item);
    }

    /** The pattern name of a vanilla pottery sherd item, or null if it is not a vanilla sherd. */
    public static String vanillaSherdPattern(Item item) {
        // Linear scan comparing items by reference, over at most one entry per listed pattern.
        for (Map.Entry<String, Item> entry : VANILLA_SHERDS.entrySet()) {
            if (entry.getValue() == item) return entry.getKey();
        }
        return null;
    }

    public static Map<String, Item> coloredSherds() {
        // The copy keeps registration order: colors in DyeColor order, each followed by its
        // patterns in list order.
        return new LinkedHashMap<>(COLORED_SHERDS);
    }

    /** A dye-colored copy of a vanilla pottery sherd, with the vanilla item and its pattern. */
    public record ColoredSherd(DyeColor color, Item vanillaItem, String pattern) {}
}

package com.syvano.prettierdecoratedpots.registry;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Display blocks for plants shown on decorated pots, one per supported vanilla plant. They have
 * no collision and no occlusion.
 */
public final class ModPlantDisplays {

    /** The vanilla plants that get a display block. */
    public static final List<String> PLANTS = List.of(
        "acacia_sapling", "allium", "azalea", "azure_bluet", "bamboo",
        "birch_sapling", "blue_orchid", "brown_mushroom", "cactus",
        "cherry_sapling", "closed_eyeblossom", "cornflower", "crimson_fungus",
        "crimson_roots", "dandelion", "dark_oak_sapling", "dead_bush",
        "fern", "flowering_azalea", "golden_dandelion", "jungle_sapling",
        "lily_of_the_valley", "mangrove_propagule", "oak_sapling",
        "open_eyeblossom", "orange_tulip", "oxeye_daisy", "pale_oak_sapling",
        "pink_tulip", "poppy", "red_mushroom", "red_tulip", "spruce_sapling",
        "torchflower", "warped_fungus", "warped_roots", "white_tulip", "wither_rose"
    );

    /**
     * Keyed by the vanilla block path without namespace, for example "poppy".
     */
    private static final Map<String, Block> DISPLAYS = new HashMap<>();

    /** Plants that have a display block but are rendered dynamically instead of statically. */
    private static final Set<String> DYNAMIC_RENDER_ONLY =
        Set.of("dead_bush", "bamboo", "cactus", "mangrove_propagule");

    private ModPlantDisplays() {}

    /**
     * Call only once: each call registers every display identifier again.
     */
    public static void initialize() {
        for (String plant : PLANTS) {
            // Example: "display_poppy" in the mod namespace.
            Identifier id = PrettierDecoratedPots.id("display_" + plant);
            ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
            Block display = Registry.register(BuiltInRegistries.BLOCK, key,
                new Block(BlockBehaviour.Properties.of().noCollision().noOcclusion().setId(key)));
            DISPLAYS.put(plant, display);
        }
    }

    /** The display standing in for a vanilla {@code plant}, or air when it has none. */
    public static Block forPlant(Block plant) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(plant);
        // Only blocks in the "minecraft" namespace match, so a block from another namespace with
        // the same path gets air.
        return "minecraft".equals(id.getNamespace()) ? DISPLAYS.getOrDefault(id.getPath(), Blocks.AIR) : Blocks.AIR;
    }

    /**
     * Whether this vanilla plant has a display block and is not one of the plants that are
     * rendered dynamically.
     */
    public static boolean usesStaticRendering(Block plant) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(plant);
        // Dead bush, bamboo, cactus and mangrove propagule have display blocks but still return
        // false here.
        return "minecraft".equals(id.getNamespace())
            && DISPLAYS.containsKey(id.getPath())
            && !DYNAMIC_RENDER_ONLY.contains(id.getPath());
    }

    public static Block[] all() {
        // The order follows the HashMap, not the PLANTS list.
        return DISPLAYS.values().toArray(Block[]::new);
    }
}

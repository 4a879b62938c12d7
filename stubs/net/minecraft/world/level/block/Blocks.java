// Stand-in for Minecraft (stubs/, not the game's code): the vanilla blocks the mod and its data name, each with its
// block item; the flower-pot plants come with their potted blocks.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollision().noOcclusion()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block GLASS = register("glass", new Block(Properties.of().noOcclusion()));
    public static final Block TINTED_GLASS = register("tinted_glass", new Block(Properties.of().noOcclusion()));
    public static final Block DECORATED_POT = register("decorated_pot", new DecoratedPotBlock(Properties.of().noOcclusion()));
    public static final Block CACTUS = pottable("cactus");

    static {
        for (String soil : List.of("grass_block", "coarse_dirt", "podzol", "rooted_dirt", "moss_block", "mud")) {
            register(soil, new Block(Properties.of()));
        }
        for (DyeColor color : DyeColor.values()) {
            register(color.getName() + "_stained_glass", new Block(Properties.of().noOcclusion()));
        }
        for (String plant : List.of("acacia_sapling", "allium", "azalea", "azure_bluet", "bamboo", "birch_sapling",
                "blue_orchid", "brown_mushroom", "cherry_sapling", "closed_eyeblossom", "cornflower", "crimson_fungus",
                "crimson_roots", "dandelion", "dark_oak_sapling", "dead_bush", "fern", "flowering_azalea", "golden_dandelion",
                "jungle_sapling", "lily_of_the_valley", "mangrove_propagule", "oak_sapling", "open_eyeblossom", "orange_tulip",
                "oxeye_daisy", "pale_oak_sapling", "pink_tulip", "poppy", "red_mushroom", "red_tulip", "spruce_sapling",
                "torchflower", "warped_fungus", "warped_roots", "white_tulip", "wither_rose")) {
            pottable(plant);
        }
        for (String tallFlower : List.of("sunflower", "lilac", "rose_bush", "peony")) {
            register(tallFlower, new Block(Properties.of().noCollision().noOcclusion()) {
                @Override
                protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
                    builder.add(BlockStateProperties.DOUBLE_BLOCK_HALF);
                }
            });
        }
    }

    private Blocks() {}

    private static Block register(String name, Block block) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        // Unlike the game, where block items are registered by Items, here every block registered
        // through this method gets its item at once, under the block's own name.
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        return block;
    }

    /** A plant and the flower pot that holds it; the potted block has no item. */
    private static Block pottable(String name) {
        // Plants are plain blocks with no state properties in this stub, unlike the game, where
        // saplings carry a stage and cactus and bamboo an age.
        Block plant = register(name, new Block(Properties.of().noCollision().noOcclusion()));
        Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace("potted_" + name),
            new FlowerPotBlock(plant, Properties.of().noOcclusion()));
        return plant;
    }
}

/*
 * Checks what the mod has registered once Host.start has run a single time for the class. The
 * first test reads the common registries, a test Level and the creative tab events, and the second
 * reads the client model set and the tint, special model and block entity renderer registries. Tab
 * contents are collected by firing each tab's modify-output event into a list, so comparing them
 * also checks the order in which listeners add items.
 */
package com.syvano.prettierdecoratedpots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvano.prettierdecoratedpots.block.ColoredDecoratedPotBlockEntity;
import com.syvano.prettierdecoratedpots.client.render.PlantedPotBlockModel;
import com.syvano.prettierdecoratedpots.client.render.ShapedDecoratedPotRenderer;
import com.syvano.prettierdecoratedpots.recipe.ColoredDecoratedPotRecipe;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;
import com.syvano.prettierdecoratedpots.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.BlockEntityTypes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Gathers what the tab's event listeners add, in the order they add it; with no listeners the
     * list is empty.
     */
    private static List<Item> tab(Identifier tab) {
        List<Item> output = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(output::add);
        return output;
    }

    /**
     * Drops identifiers outside this mod's namespace, so vanilla entries never enter the counts,
     * and keeps the stream's order.
     */
    private static List<String> modPaths(Stream<Identifier> ids) {
        return ids.filter(id -> id.getNamespace().equals(PrettierDecoratedPots.MOD_ID)).map(Identifier::getPath).toList();
    }

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        Host.start();
    }

    @Test
    void mainEntrypointRegistersAttachmentBlocksItemsRecipeAndTabs() {
        // The log is the failure message, so a miss shows what startup printed.
        assertTrue(Host.startupLog.contains("Loaded 419 custom decorated pots"), Host.startupLog);
        assertNotNull(AttachmentRegistry.get(PrettierDecoratedPots.id("pot_planting")));
        assertSame(ColoredDecoratedPotRecipe.SERIALIZER,
            BuiltInRegistries.RECIPE_SERIALIZER.getValue(PrettierDecoratedPots.id("crafting_colored_decorated_pot")));
        assertEquals(38, modPaths(StreamSupport.stream(BuiltInRegistries.BLOCK.spliterator(), false).map(BuiltInRegistries.BLOCK::getKey)).stream().filter(path -> path.startsWith("display_")).count());

        List<ModBlocks.PotEntry> pots = ModBlocks.all();
        assertEquals(419, pots.size());
        Level level = new Level(false);
        for (ModBlocks.PotEntry pot : pots) {
            // The cast fails the test with ClassCastException if a pot's item is not a BlockItem.
            assertSame(pot.block(), ((BlockItem) pot.item()).getBlock());
            level.setBlock(Host.POS, pot.block().defaultBlockState(), 3);
            assertInstanceOf(ColoredDecoratedPotBlockEntity.class, level.getBlockEntity(Host.POS));
        }
        // The tab must hold exactly the pot items, in ModBlocks.all() order.
        assertEquals(pots.stream().map(ModBlocks.PotEntry::item).toList(), tab(CreativeModeTabs.FUNCTIONAL_BLOCKS));

        // Each group keeps the order its items were registered in: by dye color, then by pattern.
        List<Item> ingredients = new ArrayList<>(Stream.of(DyeColor.values()).map(ModItems::coloredBrick).toList());
        // Plain glass brick sits between the 16 colored bricks and the colored glass bricks, and
        // tinted glass brick ends the brick run before the sherds.
        ingredients.add(ModItems.glassBrick());
        ingredients.addAll(Stream.of(DyeColor.values()).map(ModItems::coloredGlassBrick).toList());
        ingredients.add(ModItems.tintedGlassBrick());
        for (DyeColor color : DyeColor.values()) {
            ModItems.SHERD_PATTERNS.forEach(pattern -> ingredients.add(ModItems.coloredSherd(color, pattern)));
        }
        assertEquals(ingredients, tab(CreativeModeTabs.INGREDIENTS));
        List<String> paths = modPaths(ingredients.stream().map(BuiltInRegistries.ITEM::getKey));
        // 402 = 16 colored bricks + glass brick + 16 colored glass bricks + tinted glass brick +
        // 368 sherds, and each must be in the mod's namespace to be counted at all.
        assertEquals(402, paths.size());
        // The regex takes any whole path ending in _brick; removing the glass ones leaves the 16
        // colored bricks.
        assertEquals(16, paths.stream().filter(path -> path.matches("[a-z_]+_brick") && !path.contains("glass")).count());
        // 368 sherds = 16 colors × 23 patterns.
        assertEquals(368, paths.stream().filter(path -> path.endsWith("_pottery_sherd")).count());
        assertTrue(paths.containsAll(List.of("glass_brick", "tinted_glass_brick", "light_blue_glass_brick")));
    }

    @Test
    void clientEntrypointWrapsPotModelsAndRegistersTintsItemModelAndRenderer() {
        var models = Minecraft.getInstance().getModelManager().getBlockStateModelSet();
        // A colored pot and the tinted glass pot of the same shape, both in the cracked state, so
        // the wrapping must reach non-default states.
        for (ModBlocks.PotEntry pot : List.of(ModBlocks.all().get(0), ModBlocks.tintedGlass(ModBlocks.all().get(0).shape()))) {
            assertInstanceOf(PlantedPotBlockModel.class, models.get(pot.block().defaultBlockState().setValue(DecoratedPotBlock.CRACKED, true)));
        }
        // The vanilla decorated pot is wrapped as well, while dirt keeps an unwrapped model.
        assertInstanceOf(PlantedPotBlockModel.class, models.get(Blocks.DECORATED_POT.defaultBlockState()));
        assertFalse(models.get(Blocks.DIRT.defaultBlockState()) instanceof PlantedPotBlockModel);

        // 458 entries: the vanilla pot checked below, plus counts equal to the 419 pots and the 38
        // display_ blocks of the first test.
        assertEquals(1 + 419 + 38, BlockColorRegistry.TINTS.size());
        assertTrue(BlockColorRegistry.TINTS.values().stream().allMatch(List.of(BlockTintSources.GRASS)::equals));
        assertTrue(BlockColorRegistry.TINTS.containsKey(Blocks.DECORATED_POT));
        assertTrue(SpecialModelRenderers.ID_MAPPER.containsKey(PrettierDecoratedPots.id("colored_decorated_pot")));
        assertInstanceOf(ShapedDecoratedPotRenderer.class,
            BlockEntityRendererRegistry.PROVIDERS.get(BlockEntityTypes.DECORATED_POT).create(Host.rendererContext()));
    }
}

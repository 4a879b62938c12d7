/*
 * Tests the mod's custom pot recipe by loading it once and crafting grids made from compact
 * strings or from plain item lists. Each craft runs both matches and assemble on the recipe, and
 * requires that a match gives a non-empty result and a non-match gives an empty one. Because of
 * that check, a test that only inspects the result also tests the matcher. The cases cover the
 * twelve shape patterns and the pot each brick material gives, where sherds go among the sides,
 * which mixes of bricks and sherds are allowed, recoloring pots with dye, and dyeing glass bricks.
 */
package com.syvano.prettierdecoratedpots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvano.prettierdecoratedpots.block.PotShape;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;
import com.syvano.prettierdecoratedpots.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.PotDecorations;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CraftingTest {
    /**
     * Shared by every test and set once in start, so the tests rely on the recipe keeping no state
     * between crafts.
     */
    private static CustomRecipe recipe;
    private static Item angler;
    private static Item redAngler;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        // Must come before the lookups below, because the mod's items and recipe are looked up
        // from the registries the host fills.
        Host.start();
        recipe = RecipeManager.load(PrettierDecoratedPots.id("crafting_colored_decorated_pot"));
        angler = Host.item("angler_pottery_sherd");
        // The red angler sherd is the mod's colored variant; tests use it to show that sherd color
        // matters only when no bricks set the pot's color.
        redAngler = ModItems.coloredSherd(DyeColor.RED, "angler");
    }

    /** Crafts a grid given row by row, "#" standing for the brick and "." for an empty slot. */
    private static ItemStack craft(String grid, ItemStack brick, Map<Integer, ItemStack> others) {
        // Cell indexes run row by row over the nine cells, so in ".#./#.#/.#." index 3 is the left
        // brick of the middle row; an entry in others replaces whatever the grid character would
        // give at that index.
        List<ItemStack> items = new ArrayList<>();
        // The slashes only make the rows readable, so "#../#../#.." becomes nine cells; every grid
        // must have exactly three cells per row because the width below is fixed at 3.
        String cells = grid.replace("/", "");
        for (int i = 0; i < cells.length(); i++) {
            items.add(others.containsKey(i) ? others.get(i) : cells.charAt(i) == '#' ? brick : ItemStack.EMPTY);
        }
        return craft(3, items);
    }

    /**
     * The height is the item count divided by the width, so three items at width 3 form one row
     * and two items at width 2 form one row.
     */
    private static ItemStack craft(int width, List<ItemStack> items) {
        CraftingInput input = CraftingInput.of(width, items.size() / width, items);
        // Built with false, the same flag the planting tests use for server-side levels.
        boolean matches = recipe.matches(input, new Level(false));
        // Assemble runs even when matches returned false, so the recipe must give an empty stack
        // for input that does not match rather than throw.
        ItemStack result = recipe.assemble(input);
        assertEquals(matches, !result.isEmpty());
        return result;
    }

    private static ItemStack dye(DyeColor color) {
        // The item id comes from the color name, so RED looks up "red_dye".
        return Host.stack(color.getName() + "_dye");
    }

    /**
     * Gives a mod pot item carrying the given decorations, which is the input the recolor test
     * feeds to the recipe.
     */
    private static ItemStack pot(ModBlocks.PotEntry entry, PotDecorations decorations) {
        ItemStack pot = new ItemStack(entry.item());
        pot.set(DataComponents.POT_DECORATIONS, decorations);
        return pot;
    }

    @Test
    void shapedPotsComeFromTheTwelvePatternsInTheBricksMaterial() {
        ItemStack red = new ItemStack(ModItems.coloredBrick(DyeColor.RED));
        ItemStack blueGlass = new ItemStack(ModItems.coloredGlassBrick(DyeColor.BLUE));
        Function<PotShape, ModBlocks.PotEntry> redPot = shape -> ModBlocks.get(shape, DyeColor.RED);
        Function<PotShape, ModBlocks.PotEntry> bluePot = shape -> ModBlocks.stainedGlass(shape, DyeColor.BLUE);
        // Each case pairs a pattern and a brick with a lookup of the expected pot, so the same
        // lookup serves every shape of one material.
        record Case(PotShape shape, String grid, ItemStack brick, Function<PotShape, ModBlocks.PotEntry> expected) {}
        for (Case c : List.of(
                new Case(PotShape.WIDE, ".../###/#.#", Host.stack("brick"), ModBlocks::plain),
                new Case(PotShape.SQUAT, "#.#/###/...", red, redPot),
                new Case(PotShape.SLENDER, "#../#../#..", new ItemStack(ModItems.glassBrick()), ModBlocks::glass),
                new Case(PotShape.VASE, "#.#/.#./.#.", new ItemStack(ModItems.tintedGlassBrick()), ModBlocks::tintedGlass),
                new Case(PotShape.GOBLET, "###/.#./.#.", blueGlass, bluePot),
                new Case(PotShape.CLASSIC, ".#./#.#/.#.", red, redPot),
                new Case(PotShape.AMPHORA, "#.#/.#./#.#", blueGlass, bluePot),
                new Case(PotShape.TALL, ".#./#.#/#.#", red, redPot),
                new Case(PotShape.BELL, ".#./#.#/###", blueGlass, bluePot),
                new Case(PotShape.TALL_GOBLET, "#.#/#.#/###", red, redPot),
                new Case(PotShape.BARREL, "###/#.#/###", blueGlass, bluePot),
                new Case(PotShape.URN, ".#./###/###", red, redPot))) {
            ItemStack result = craft(c.grid(), c.brick(), Map.of());
            // The shape name is the failure message, which shows which of the twelve patterns
            // broke.
            assertSame(c.expected().apply(c.shape()).item(), result.getItem(), c.shape().toString());
            // With no sherds in the grid the result carries exactly PotDecorations.EMPTY, not
            // bricks on every side.
            assertEquals(PotDecorations.EMPTY, result.get(DataComponents.POT_DECORATIONS));
        }
    }

    @Test
    void sherdsBecomeSidesInTheirSlotsOrTheFirstFreeSide() {
        ItemStack red = new ItemStack(ModItems.coloredBrick(DyeColor.RED));
        // The sherd at index 3 takes the place of the left brick, and the expected decorations put
        // it second with brick on the other three positions.
        ItemStack classic = craft(".#./#.#/.#.", red, Map.of(3, new ItemStack(angler)));
        assertSame(ModBlocks.get(PotShape.CLASSIC, DyeColor.RED).item(), classic.getItem());
        assertEquals(new PotDecorations(Items.BRICK, angler, Items.BRICK, Items.BRICK), classic.get(DataComponents.POT_DECORATIONS));

        // Cells 4 and 5 are the center and the right of the middle row; the expected result puts
        // angler first and the red sherd third, so the center sherd, which has no side of its own,
        // takes the first free position.
        ItemStack urn = craft(".#./###/###", red, Map.of(4, new ItemStack(angler), 5, new ItemStack(redAngler)));
        assertEquals(new PotDecorations(angler, Items.BRICK, redAngler, Items.BRICK), urn.get(DataComponents.POT_DECORATIONS));

        ItemStack sherd = new ItemStack(angler);
        // Five sherds in cells 1, 3, 4, 5 and 7 are more than the four sides can hold, so the
        // recipe gives no result.
        assertTrue(craft(".#./###/###", red, Map.of(1, sherd, 3, sherd, 4, sherd, 5, sherd, 7, sherd)).isEmpty());
    }

    @Test
    void brickMaterialAndColorRules() {
        ItemStack brick = Host.stack("brick");
        // Four plain bricks in the diamond are not matched by this recipe, and mixing a plain
        // brick with a red brick or a glass brick is rejected too.
        assertTrue(craft(".#./#.#/.#.", brick, Map.of()).isEmpty());
        assertTrue(craft("###/#.#/...", brick, Map.of(0, new ItemStack(ModItems.coloredBrick(DyeColor.RED)))).isEmpty());
        assertTrue(craft("###/#.#/...", brick, Map.of(0, new ItemStack(ModItems.glassBrick()))).isEmpty());

        // Plain bricks with a red sherd still give the vanilla pot item, so a colored sherd alone
        // does not color a pot built with bricks.
        ItemStack vanilla = craft(".#./#.#/.#.", brick, Map.of(3, new ItemStack(redAngler)));
        assertSame(Items.DECORATED_POT, vanilla.getItem());
        ItemStack sherd = new ItemStack(redAngler);
        // Here red sherds fill every brick cell and one plain angler sits at index 1, and the
        // result is the red classic pot, so a pot made only of sherds takes its color from them.
        ItemStack sherdsOnly = craft(".#./#.#/.#.", sherd, Map.of(1, new ItemStack(angler)));
        assertSame(ModBlocks.get(PotShape.CLASSIC, DyeColor.RED).item(), sherdsOnly.getItem());
    }

    @Test
    void recolorKeepsShapeAndDecorationsAndTurnsGlassIntoStainedGlass() {
        PotDecorations decorations = new PotDecorations(angler, Items.BRICK, redAngler, Items.BRICK);
        ItemStack tall = pot(ModBlocks.get(PotShape.TALL, DyeColor.RED), decorations);
        // The empty middle cell shows that the pot and dye need not be next to each other; the
        // result is a single pot of the same shape with the new color and the same decorations.
        ItemStack recolored = craft(3, List.of(tall, ItemStack.EMPTY, dye(DyeColor.LIME)));
        assertSame(ModBlocks.get(PotShape.TALL, DyeColor.LIME).item(), recolored.getItem());
        assertEquals(1, recolored.getCount());
        assertEquals(decorations, recolored.get(DataComponents.POT_DECORATIONS));

        ItemStack glass = pot(ModBlocks.tintedGlass(PotShape.BELL), decorations);
        // Dye before the pot also matches, and a tinted glass pot becomes the stained glass pot of
        // that color.
        assertSame(ModBlocks.stainedGlass(PotShape.BELL, DyeColor.CYAN).item(), craft(2, List.of(dye(DyeColor.CYAN), glass)).getItem());
        ItemStack vanilla = new ItemStack(Items.DECORATED_POT);
        // A vanilla decorated pot that is dyed becomes the classic shape in the dye's color.
        assertSame(ModBlocks.get(PotShape.CLASSIC, DyeColor.BLACK).item(), craft(2, List.of(vanilla, dye(DyeColor.BLACK))).getItem());

        // Two dyes, or two pots with one dye, give no result; the recipe needs exactly one of
        // each.
        assertTrue(craft(3, List.of(tall, dye(DyeColor.LIME), dye(DyeColor.RED))).isEmpty());
        assertTrue(craft(3, List.of(tall, vanilla, dye(DyeColor.RED))).isEmpty());
        ItemStack blank = dye(DyeColor.RED);
        // With its dye component removed, the dye item no longer counts as a dye, so matching
        // reads that component rather than the item.
        blank.set(DataComponents.DYE, null);
        assertTrue(craft(2, List.of(tall, blank)).isEmpty());
    }

    @Test
    void glassBrickAndDyeMakeTheColoredGlassBrick() {
        // A plain or already colored glass brick with one dye gives the glass brick of the dye's
        // color, and a second dye makes the craft fail.
        assertSame(ModItems.coloredGlassBrick(DyeColor.PINK),
            craft(2, List.of(new ItemStack(ModItems.glassBrick()), dye(DyeColor.PINK))).getItem());
        assertSame(ModItems.coloredGlassBrick(DyeColor.GRAY),
            craft(2, List.of(dye(DyeColor.GRAY), new ItemStack(ModItems.coloredGlassBrick(DyeColor.PINK)))).getItem());
        assertTrue(craft(3, List.of(new ItemStack(ModItems.glassBrick()), dye(DyeColor.PINK), dye(DyeColor.GRAY))).isEmpty());
    }
}

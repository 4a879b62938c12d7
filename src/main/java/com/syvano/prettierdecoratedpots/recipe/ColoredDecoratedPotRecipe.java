/*
 * Special crafting recipe with three layouts: a glass brick plus one dye gives a colored glass
 * brick, a pot plus one dye gives that shape recolored, and a 3x3 pattern of bricks and sherds
 * gives a shaped pot with those sherds on its sides. matches and assemble both run the glass-brick
 * check first and then find, which tries the recolor before the brick pattern, so each input
 * resolves the same way in both calls. target then maps the matched shape, material and color to
 * the output item.
 */
package com.syvano.prettierdecoratedpots.recipe;

import com.syvano.prettierdecoratedpots.block.PotMaterial;
import com.syvano.prettierdecoratedpots.block.PotShape;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;
import com.syvano.prettierdecoratedpots.registry.ModItems;
import com.syvano.prettierdecoratedpots.registry.ModRecipes;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.PotDecorations;

/**
 * Crafting matcher for pot recolors, brick shape patterns, and glass brick recolors.
 */
public final class ColoredDecoratedPotRecipe extends CustomRecipe {
    /**
     * The recipe has no fields, so the map codec just builds a new instance and the stream codec
     * writes nothing.
     */
    public static final MapCodec<ColoredDecoratedPotRecipe> MAP_CODEC =
            MapCodec.unit(ColoredDecoratedPotRecipe::new);
    public static final StreamCodec<RegistryFriendlyByteBuf, ColoredDecoratedPotRecipe> STREAM_CODEC =
            StreamCodec.unit(new ColoredDecoratedPotRecipe());
    public static final RecipeSerializer<ColoredDecoratedPotRecipe> SERIALIZER =
            new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findGlassBrickRecolor(input) != null || find(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack recoloredBrick = findGlassBrickRecolor(input);
        if (recoloredBrick != null) {
            return recoloredBrick;
        }

        Match match = find(input);
        if (match == null) {
            return ItemStack.EMPTY;
        }

        // A recolor Match carries its source pot, and transmuteCopy moves that stack's components
        // onto the new item. A brick pattern has no source and gets a fresh stack with the
        // collected decorations.
        Item target = target(match.shape, match.material, match.color);
        if (!match.source.isEmpty()) {
            return match.source.transmuteCopy(target, 1);
        }

        ItemStack result = new ItemStack(target);
        result.set(DataComponents.POT_DECORATIONS, match.decorations);
        return result;
    }

    /** Checks the supported crafting modes in priority order. */
    private static Match find(CraftingInput input) {
        Match recolor = findRecolor(input);
        return recolor != null ? recolor : findBrickShape(input);
    }

    /** Glass brick plus dye: the colored glass brick of that dye. */
    private static ItemStack findGlassBrickRecolor(CraftingInput input) {
        ItemStack source = ItemStack.EMPTY;
        DyeColor color = null;
        int count = 0;
        // Exactly two non-empty stacks are allowed, the first dye and the first glass brick; a
        // second dye, a second brick or anything else ends the search with null.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            count++;
            if (stack.getItem() instanceof DyeItem && color == null) {
                color = stack.get(DataComponents.DYE);
            } else if (ModItems.glassBrick(stack.getItem()) != null && source.isEmpty()) {
                source = stack;
            } else {
                return null;
            }
        }
        if (count != 2 || color == null || source.isEmpty()) {
            return null;
        }
        // transmuteCopy keeps the glass brick's components while switching the item to the dye's
        // colored glass brick, count one.
        return source.transmuteCopy(ModItems.coloredGlassBrick(color), 1);
    }

    /** Decorated pot plus dye: same shape and components, new color; glass pots become stained glass. */
    private static Match findRecolor(CraftingInput input) {
        ItemStack pot = ItemStack.EMPTY;
        DyeColor color = null;
        int count = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            count++;
            if (stack.getItem() instanceof DyeItem && color == null) {
                color = stack.get(DataComponents.DYE);
            } else if ((stack.is(Items.DECORATED_POT) || variant(stack) != null) && pot.isEmpty()) {
                pot = stack;
            } else {
                return null;
            }
        }
        if (count != 2 || color == null || pot.isEmpty()) {
            return null;
        }

        // A vanilla decorated pot has no variant entry and becomes a CLASSIC pot. Any variant
        // whose material reports isGlass becomes stained glass, and every other variant becomes
        // colored terracotta. The EMPTY decorations go unused because assemble copies the source
        // stack.
        ModBlocks.PotEntry existing = variant(pot);
        PotShape shape = existing == null ? PotShape.CLASSIC : existing.shape();
        PotMaterial material = existing != null && existing.material().isGlass()
                ? PotMaterial.STAINED_GLASS
                : PotMaterial.TERRACOTTA;
        return new Match(pot, shape, material, color, PotDecorations.EMPTY);
    }

    /** Collects one recognized sherd per side and calculates the output shape from the pattern. */
    private static Match findBrickShape(CraftingInput input) {
        // Grids larger than 3x3 can't be mapped onto the nine-cell pattern and never match.
        if (input.width() < 1 || input.width() > 3 || input.height() < 1 || input.height() > 3) {
            return null;
        }

        PotMaterial bodyMaterial = null;
        DyeColor bodyColor = null;
        DyeColor firstSherdColor = null;
        boolean customSherd = false;
        int mask = 0;
        Item[] ingredients = new Item[9];
        // Narrow grids are centered horizontally: width 1 gives offset 1, and widths 2 and 3 give
        // 0. Rows are never shifted down.
        int offsetX = (3 - input.width()) / 2;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }

            // Maps grid index i to a 3x3 cell. In a 2-wide grid, i = 3 is row 1, column 1, so 1 *
            // 3 + 1 + 0 = 4. In a 1-wide grid, i = 2 gives 2 * 3 + 0 + 1 = 7.
            int normalizedIndex = i / input.width() * 3 + i % input.width() + offsetX;
            PotPiece foundPiece = potPiece(stack);
            ModItems.ColoredSherd foundSherd = ModItems.coloredSherd(stack.getItem());
            if (foundPiece != null) {
                // Every brick piece must share one material and color, so mixing plain and colored
                // bricks, or two colors, rejects the grid.
                if (bodyMaterial != null && (bodyMaterial != foundPiece.material || bodyColor != foundPiece.color)) {
                    return null;
                }
                bodyMaterial = foundPiece.material;
                bodyColor = foundPiece.color;
            } else if (ModItems.vanillaSherdPattern(stack.getItem()) == null) {
                if (foundSherd == null) {
                    return null;
                }
                customSherd = true;
                if (firstSherdColor == null) {
                    firstSherdColor = foundSherd.color();
                }
            }

            ingredients[normalizedIndex] = stack.getItem();
            mask |= 1 << normalizedIndex;
        }

        // With no bricks at all, the body is terracotta tinted by the first colored sherd found,
        // or left uncolored if only vanilla sherds are present.
        if (bodyMaterial == null) {
            bodyMaterial = PotMaterial.TERRACOTTA;
            bodyColor = firstSherdColor;
        }

        // For example, 170 is binary 010101010, which sets bits 1, 3, 5 and 7, the four
        // edge-center cells. That gives the classic layout, matching its decoration slots.
        PotShape shape;
        switch (mask) {
            // One bit per occupied cell of the 3x3 grid, row by row; the pattern selects the pot shape.
            case 47, 376 -> shape = PotShape.WIDE;
            case 61, 488 -> shape = PotShape.SQUAT;
            case 146 -> shape = PotShape.SLENDER;
            case 149 -> shape = PotShape.VASE;
            case 151 -> shape = PotShape.GOBLET;
            case 170 -> shape = PotShape.CLASSIC;
            case 341 -> shape = PotShape.AMPHORA;
            case 362 -> shape = PotShape.TALL;
            case 490 -> shape = PotShape.BELL;
            case 493 -> shape = PotShape.TALL_GOBLET;
            case 495 -> shape = PotShape.BARREL;
            case 506 -> shape = PotShape.URN;
            default -> shape = null;
        }
        if (shape == null) {
            return null;
        }

        // A classic terracotta pot only matches with colored bricks or at least one colored sherd.
        if (shape == PotShape.CLASSIC && bodyMaterial == PotMaterial.TERRACOTTA && bodyColor == null && !customSherd) {
            return null;
        }

        // Each shape names four cells that feed the four PotDecorations sides in constructor
        // order. decoration turns an empty cell or a brick piece there into a plain brick side.
        int[] decorationSlots = decorationSlots(shape);
        Item[] sides = new Item[]{
                decoration(ingredients[decorationSlots[0]]), decoration(ingredients[decorationSlots[1]]),
                decoration(ingredients[decorationSlots[2]]), decoration(ingredients[decorationSlots[3]])};
        // Sherds lying outside the shape's decoration cells take the first side still showing a
        // plain brick, in grid order. If no such side is left, the whole grid is rejected.
        for (int i = 0; i < ingredients.length; i++) {
            if (ingredients[i] != null && isSherd(ingredients[i]) && !contains(decorationSlots, i)) {
                int emptySide = firstBrickSide(sides);
                if (emptySide < 0) {
                    return null;
                }
                sides[emptySide] = ingredients[i];
            }
        }
        PotDecorations decorations = new PotDecorations(sides[0], sides[1], sides[2], sides[3]);
        return new Match(ItemStack.EMPTY, shape, bodyMaterial, bodyColor, decorations);
    }

    private static int[] decorationSlots(PotShape shape) {
        return switch (shape) {
            case CLASSIC, URN -> new int[]{1, 3, 5, 7};
            case VASE, GOBLET -> new int[]{0, 2, 4, 7};
            case TALL, SQUAT, WIDE -> new int[]{3, 5, 6, 8};
            // Slot 4 is listed twice, so the slender pot's second and fourth sides both come from
            // the center cell.
            case SLENDER -> new int[]{1, 4, 7, 4};
            case AMPHORA, BARREL -> new int[]{0, 2, 6, 8};
            case TALL_GOBLET -> new int[]{3, 5, 6, 8};
            case BELL -> new int[]{1, 3, 5, 7};
        };
    }

    private static boolean contains(int[] values, int needle) {
        for (int value : values) {
            if (value == needle) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first side still set to a plain brick, or -1 when all four already hold sherds.
     */
    private static int firstBrickSide(Item[] sides) {
        for (int i = 0; i < sides.length; i++) {
            if (sides[i] == Items.BRICK) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isSherd(Item item) {
        return ModItems.vanillaSherdPattern(item) != null || ModItems.coloredSherd(item) != null;
    }

    private static Item decoration(Item item) {
        // Wraps the item in a stack only to reuse potPiece; any brick piece, whether plain,
        // colored or glass, shows as a plain brick side.
        return item == null || potPiece(new ItemStack(item)) != null ? Items.BRICK : item;
    }

    private static PotPiece potPiece(ItemStack stack) {
        if (stack.is(Items.BRICK)) {
            return new PotPiece(PotMaterial.TERRACOTTA, null);
        }
        ModItems.GlassBrick glassBrick = ModItems.glassBrick(stack.getItem());
        if (glassBrick != null) {
            return new PotPiece(glassBrick.material(), glassBrick.color());
        }
        // Checks every dye color for a matching colored brick, so a call can run up to sixteen
        // checks.
        for (DyeColor color : DyeColor.values()) {
            if (stack.is(ModItems.coloredBrick(color))) {
                return new PotPiece(PotMaterial.TERRACOTTA, color);
            }
        }
        return null;
    }

    private static Item target(PotShape shape, PotMaterial material, DyeColor color) {
        return switch (material) {
            // Uncolored terracotta maps CLASSIC to the vanilla decorated pot and other shapes to
            // plain variants, while a color always picks the dyed variant. Glass and tinted glass
            // ignore the color.
            case TERRACOTTA -> color == null
                    ? (shape == PotShape.CLASSIC ? Items.DECORATED_POT : ModBlocks.plain(shape).item())
                    : ModBlocks.get(shape, color).item();
            case GLASS -> ModBlocks.glass(shape).item();
            case STAINED_GLASS -> ModBlocks.stainedGlass(shape, color).item();
            case TINTED_GLASS -> ModBlocks.tintedGlass(shape).item();
        };
    }

    private static ModBlocks.PotEntry variant(ItemStack stack) {
        // Linear scan over all registered variants; returns null for the vanilla decorated pot and
        // for any other item not among them.
        for (ModBlocks.PotEntry entry : ModBlocks.all()) {
            if (stack.is(entry.item())) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public RecipeSerializer<ColoredDecoratedPotRecipe> getSerializer() {
        return ModRecipes.COLORED_POT;
    }

    private record Match(ItemStack source, PotShape shape, PotMaterial material, DyeColor color,
                         PotDecorations decorations) {
    }

    private record PotPiece(PotMaterial material, DyeColor color) {
    }
}

/*
 * Registers the colored decorated pot recipe's serializer under the mod namespace and keeps the
 * registered instance in a public static field.
 */
package com.syvano.prettierdecoratedpots.registry;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.recipe.ColoredDecoratedPotRecipe;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;

/** Custom recipe serializers: the colored decorated pot crafting recipe. */
public final class ModRecipes {

    /**
     * Null until initialize runs; it then holds the serializer returned by Registry.register.
     */
    public static RecipeSerializer<ColoredDecoratedPotRecipe> COLORED_POT;

    private ModRecipes() {}

    public static void initialize() {
        COLORED_POT = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            PrettierDecoratedPots.id("crafting_colored_decorated_pot"),
            ColoredDecoratedPotRecipe.SERIALIZER);
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): a crafting recipe whose matching is done in code.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
    public abstract boolean matches(CraftingInput input, Level level);

    public abstract ItemStack assemble(CraftingInput input);

    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
}

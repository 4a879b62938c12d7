// Stand-in for Minecraft (stubs/, not the game's code): the items of a crafting grid, trimmed to its filled rows and columns.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class CraftingInput {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    /** The grid's items row by row, as the game hands them to a recipe: only the rows and columns that hold something. */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int minX = width, maxX = -1, minY = height, maxY = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            minX = Math.min(minX, i % width);
            maxX = Math.max(maxX, i % width);
            minY = Math.min(minY, i / width);
            maxY = Math.max(maxY, i / width);
        }
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) trimmed.add(items.get(y * width + x));
        }
        return maxX < 0 ? new CraftingInput(0, 0, List.of()) : new CraftingInput(maxX - minX + 1, maxY - minY + 1, trimmed);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int size() {
        return items.size();
    }

    public ItemStack getItem(int index) {
        return items.get(index);
    }
}

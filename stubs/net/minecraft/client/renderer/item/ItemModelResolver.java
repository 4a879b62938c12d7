// Stand-in for Minecraft (stubs/, not the game's code): resolves an item stack's model into a render state.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext context,
            @Nullable Level level, @Nullable Player owner, int seed) {
        renderState.stack = stack;
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): a resolved item model, ready to submit; its model fills a block.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;

    public void clear() {
        stack = ItemStack.EMPTY;
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public AABB getModelBoundingBox() {
        return new AABB(0, 0, 0, 1, 1, 1);
    }

    public void submit(PoseStack poses, SubmitNodeCollector nodes, int light, int overlay, int outlineColor) {
        if (!stack.isEmpty()) nodes.submitModel(stack, poses, light);
    }
}

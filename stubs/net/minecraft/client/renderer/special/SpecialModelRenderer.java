// Stand-in for Minecraft (stubs/, not the game's code): an item model drawn in code, decoded unbaked, then baked.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public interface SpecialModelRenderer<T> {
    @Nullable T extractArgument(ItemStack stack);

    void submit(@Nullable T argument, PoseStack poses, SubmitNodeCollector nodes, int light, int overlay, boolean foil, int outlineColor);

    interface Unbaked<T> {
        SpecialModelRenderer<T> bake(BakingContext context);
    }

    record BakingContext(EntityModelSet entityModelSet, SpriteGetter sprites) {
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): creates a block entity renderer from what the client hands it.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity, S> {
    BlockEntityRenderer<T, S> create(Context context);

    record Context(SpriteGetter sprites, ItemModelResolver itemModelResolver, EntityModelSet entityModelSet) {
    }
}

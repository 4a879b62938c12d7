// Stand-in for Minecraft (stubs/, not the game's code): a sprite in an atlas; the stand-in loads no textures.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.resources.model.sprite.SpriteId;

public record TextureAtlasSprite(SpriteId id) {
}

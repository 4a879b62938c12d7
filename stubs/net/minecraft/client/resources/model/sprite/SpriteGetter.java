// Stand-in for Minecraft (stubs/, not the game's code): looks sprites up.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteGetter {
    TextureAtlasSprite get(SpriteId id);
}

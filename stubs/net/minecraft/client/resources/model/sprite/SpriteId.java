// Stand-in for Minecraft (stubs/, not the game's code): a sprite's atlas and texture.
package net.minecraft.client.resources.model.sprite;

import java.util.function.Function;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {
    public RenderType renderType(Function<Identifier, RenderType> type) {
        return type.apply(atlasLocation);
    }
}

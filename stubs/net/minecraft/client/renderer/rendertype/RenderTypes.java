// Stand-in for Minecraft (stubs/, not the game's code): the render types the pot renderers use.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {}

    public static RenderType entitySolid(Identifier texture) {
        return new RenderType("entity_solid", texture);
    }

    public static RenderType entityTranslucentCullItemTarget(Identifier texture) {
        return new RenderType("entity_translucent_cull_item_target", texture);
    }
}

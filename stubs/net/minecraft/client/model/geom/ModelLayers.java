// Stand-in for Minecraft (stubs/, not the game's code): the entity model layers the pot renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final Identifier DECORATED_POT_BASE = Identifier.withDefaultNamespace("decorated_pot_base");
    public static final Identifier DECORATED_POT_SIDES = Identifier.withDefaultNamespace("decorated_pot_sides");

    private ModelLayers() {}
}

// Stand-in for Minecraft (stubs/, not the game's code): the decorated pot atlas and its sprites.
package net.minecraft.client.renderer;

import java.util.function.Function;

import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;

public final class Sheets {
    public static final Identifier DECORATED_POT_SHEET = Identifier.withDefaultNamespace("textures/atlas/decorated_pot.png");
    public static final Function<Identifier, SpriteId> DECORATED_POT_MAPPER = id ->
        new SpriteId(DECORATED_POT_SHEET, Identifier.fromNamespaceAndPath(id.getNamespace(), "entity/decorated_pot/" + id.getPath()));
    public static final SpriteId DECORATED_POT_BASE = DECORATED_POT_MAPPER.apply(Identifier.withDefaultNamespace("decorated_pot_base"));
    public static final SpriteId DECORATED_POT_SIDE = DECORATED_POT_MAPPER.apply(Identifier.withDefaultNamespace("decorated_pot_side"));

    private Sheets() {}
}

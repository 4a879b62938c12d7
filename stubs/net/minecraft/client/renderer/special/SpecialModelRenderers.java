// Stand-in for Minecraft (stubs/, not the game's code): the codecs of special item models by type, and decoding an
// item model definition with the codec registered under its "type".
package net.minecraft.client.renderer.special;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class SpecialModelRenderers {
    public static final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> ID_MAPPER = new HashMap<>();

    private SpecialModelRenderers() {}

    public static SpecialModelRenderer.Unbaked<?> decode(JsonObject definition) {
        MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec = ID_MAPPER.get(Identifier.parse(definition.get("type").getAsString()));
        if (codec == null) throw new JsonParseException("Unknown special model type in " + definition);
        return codec.decode(definition);
    }
}

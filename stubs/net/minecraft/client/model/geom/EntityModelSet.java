// Stand-in for Minecraft (stubs/, not the game's code): bakes the decorated pot's layers: the base with neck, top and
// bottom, the sides with front, back, left and right.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class EntityModelSet {
    public ModelPart bakeLayer(Identifier layer) {
        List<String> parts = layer.equals(ModelLayers.DECORATED_POT_BASE) ? List.of("neck", "top", "bottom")
            : layer.equals(ModelLayers.DECORATED_POT_SIDES) ? List.of("front", "back", "left", "right") : List.of();
        Map<String, ModelPart> children = new LinkedHashMap<>();
        parts.forEach(part -> children.put(part, new ModelPart(part, Map.of())));
        return new ModelPart(layer.getPath(), children);
    }
}

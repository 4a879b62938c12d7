// Stand-in for Minecraft (stubs/, not the game's code): loads a recipe file from data/<namespace>/recipe/ on the
// class path, decoding it with the codec of the serializer registered under its "type".
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;

public final class RecipeManager {
    private RecipeManager() {}

    public static CustomRecipe load(Identifier id) {
        JsonObject json = Bootstrap.readResource("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json");
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
        if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + id);
        return (CustomRecipe) serializer.codec().decode(json);
    }
}

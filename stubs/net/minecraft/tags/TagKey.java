// Stand-in for Minecraft (stubs/, not the game's code): a tag, read as the game does from
// data/<namespace>/tags/<registry>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> CONTENTS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(Identifier id) {
        // Unlike the game, which fills tags from the registry after data loading, this stub reads
        // the tag file once and caches it, taking every entry as a plain id.
        return CONTENTS.computeIfAbsent(this, tag -> {
            Set<Identifier> values = new HashSet<>();
            String path = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
            for (JsonElement value : Bootstrap.readResource(path).getAsJsonArray("values")) {
                values.add(Identifier.parse(value.getAsString()));
            }
            return values;
        }).contains(id);
    }
}

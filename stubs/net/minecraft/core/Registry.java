// Stand-in for Minecraft (stubs/, not the game's code): a registry of values by id, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public final class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();

    /**
     * Registration is allowed at any time; Minecraft's registries refuse new entries once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id) || registry.ids.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public @Nullable T getValue(Identifier id) {
        return byId.get(id);
    }

    public @Nullable Identifier getKey(T value) {
        return ids.get(value);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        T value = byId.get(key.location());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key.location());
        return new Holder.Reference<>(key, value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}

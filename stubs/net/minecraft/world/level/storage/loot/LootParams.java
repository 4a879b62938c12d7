// Stand-in for Minecraft (stubs/, not the game's code): what a block's drops are computed from.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

/**
 * The builder keeps parameters and dynamic drops in plain maps, with no level and no check for
 * required parameters, unlike the game's builder.
 */
public final class LootParams {
    private LootParams() {}

    public interface DynamicDrop {
        void add(Consumer<ItemStack> output);
    }

    public static final class Builder {
        private final Map<LootContextParams.Key<?>, Object> parameters = new HashMap<>();
        private final Map<Identifier, DynamicDrop> dynamicDrops = new LinkedHashMap<>();

        public <T> Builder withParameter(LootContextParams.Key<T> key, @Nullable T value) {
            parameters.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> @Nullable T getOptionalParameter(LootContextParams.Key<T> key) {
            return (T) parameters.get(key);
        }

        public Builder withDynamicDrop(Identifier id, DynamicDrop drop) {
            dynamicDrops.put(id, drop);
            return this;
        }

        public Map<Identifier, DynamicDrop> dynamicDrops() {
            return dynamicDrops;
        }
    }
}

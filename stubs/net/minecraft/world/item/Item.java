// Stand-in for Minecraft (stubs/, not the game's code): an item, with the components its stacks start with.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** The item of each block, filled as block items are created. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponents.Type<?>, Object> components;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return new Holder.Reference<>(ResourceKey.create(Registries.ITEM, BuiltInRegistries.ITEM.getKey(this)), this);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

        /**
         * Both this and useBlockDescriptionPrefix ignore their input in this stub, unlike the
         * game, which keeps the id and uses it to name the item.
         */
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            return this;
        }

        public <T> Properties component(DataComponents.Type<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}

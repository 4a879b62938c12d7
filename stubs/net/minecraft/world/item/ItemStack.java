// Stand-in for Minecraft (stubs/, not the game's code): a count of an item with its components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponents;

import org.jspecify.annotations.Nullable;

public final class ItemStack {
    public static final int MAX_STACK_SIZE = 64;
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final Map<DataComponents.Type<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        this.components = new HashMap<>(this.item.components);
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return item == other;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponents.Type<T> type) {
        return (T) components.get(type);
    }

    /** A null value removes the component. */
    public <T> void set(DataComponents.Type<T> type, @Nullable T value) {
        if (value == null) components.remove(type);
        else components.put(type, value);
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /** A stack of another item that keeps the components this stack changed from its item's own. */
    public ItemStack transmuteCopy(ItemLike other, int count) {
        ItemStack copy = new ItemStack(other, count);
        components.forEach((type, value) -> {
            if (!Objects.equals(item.components.get(type), value)) copy.components.put(type, value);
        });
        return copy;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): a player with two hands, a 36-slot inventory and abilities.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    public final List<ItemStack> inventory = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    private final Level level;
    private final Abilities abilities = new Abilities();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private boolean shiftKeyDown;

    public Player(Level level) {
        this.level = level;
    }

    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Fills stacks of the same item, then empty slots, in slot order; false when some of the stack is left. */
    public boolean addItem(ItemStack stack) {
        for (int i = 0; i < inventory.size() && !stack.isEmpty(); i++) {
            ItemStack slot = inventory.get(i);
            if (slot.isEmpty()) {
                inventory.set(i, stack.transmuteCopy(stack.getItem(), stack.getCount()));
                stack.shrink(stack.getCount());
            } else if (slot.is(stack.getItem())) {
                int moved = Math.min(stack.getCount(), ItemStack.MAX_STACK_SIZE - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    /** Throws the stack into the level as an item entity. */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        level.droppedItems.add(stack);
    }
}

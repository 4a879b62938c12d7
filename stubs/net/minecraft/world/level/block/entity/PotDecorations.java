// Stand-in for Minecraft (stubs/, not the game's code): the four sides of a decorated pot; a plain brick side is no decoration.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public record PotDecorations(Optional<Item> back, Optional<Item> left, Optional<Item> right, Optional<Item> front) {
    public static final PotDecorations EMPTY = new PotDecorations(Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());

    public PotDecorations(Item back, Item left, Item right, Item front) {
        this(side(back), side(left), side(right), side(front));
    }

    private static Optional<Item> side(Item item) {
        return item == Items.BRICK ? Optional.empty() : Optional.of(item);
    }

    /** Back, left, right, front, with a brick for each plain side. */
    public List<Item> ordered() {
        return Stream.of(back, left, right, front).map(side -> side.orElse(Items.BRICK)).toList();
    }
}

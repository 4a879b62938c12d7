// Stand-in for Minecraft (stubs/, not the game's code): anything that stands for an item.
package net.minecraft.world.item;

public interface ItemLike {
    Item asItem();
}

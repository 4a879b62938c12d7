// Stand-in for Minecraft (stubs/, not the game's code): a dye; its color is its stacks' dye component.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(Properties properties) {
        super(properties);
    }
}

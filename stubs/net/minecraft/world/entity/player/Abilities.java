// Stand-in for Minecraft (stubs/, not the game's code): a player's abilities; instabuild is creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}

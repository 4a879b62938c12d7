// Stand-in for Minecraft (stubs/, not the game's code): who asks for a shape; the stand-in has no entities that differ.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}

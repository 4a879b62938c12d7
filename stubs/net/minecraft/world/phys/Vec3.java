// Stand-in for Minecraft (stubs/, not the game's code): a point, such as the camera position.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}

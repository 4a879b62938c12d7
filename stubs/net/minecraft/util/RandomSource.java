// Stand-in for Minecraft (stubs/, not the game's code): the random source handed to models; the stand-in models draw nothing at random.
package net.minecraft.util;

public interface RandomSource {
}

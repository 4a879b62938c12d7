// Stand-in for Minecraft's client (stubs/, not the game's code): the level it shows and its model manager.
package net.minecraft.client;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class Minecraft {
    private static @Nullable Minecraft instance;
    public @Nullable Level level;
    private final ModelManager modelManager = new ModelManager();

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}

// Stand-in for Fabric Loader (stubs/, not the loader): does the loader's part and no more. It reads
// fabric.mod.json from the class path, creates the "main" and then the "client" entrypoint it names, and calls them.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.server.Bootstrap;

public final class StandInLoader {
    private static boolean started;

    private StandInLoader() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        start();
    }

    public static synchronized void start() throws ReflectiveOperationException {
        if (started) return;
        started = true;
        Bootstrap.bootStrap();
        JsonObject entrypoints = Bootstrap.readResource("fabric.mod.json").getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): fills the vanilla registries before mods load, and reads data files from the class path.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.world.item.Items;

public final class Bootstrap {
    private Bootstrap() {}

    /** Loading Items registers the vanilla blocks, their items, the other vanilla items and the pot patterns. */
    public static void bootStrap() {
        Items.AIR.asItem();
    }

    public static JsonObject readResource(String path) {
        try (InputStream in = Bootstrap.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): a namespaced id such as "minecraft:dirt".
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);
    public static final StreamCodec<RegistryFriendlyByteBuf, Identifier> STREAM_CODEC =
        StreamCodec.of((buffer, id) -> buffer.writeUtf(id.toString()), buffer -> parse(buffer.readUtf()));

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** "namespace:path", or "path" in the minecraft namespace. */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // Unlike the game, which rejects characters not allowed in a namespace or path, this stub
        // accepts any string and splits it at the first colon.
        return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

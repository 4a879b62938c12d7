// Stand-in for Fabric API (stubs/, not the library): builds and registers data attachment types.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPES = new HashMap<>();

    private AttachmentRegistry() {}

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    public static @Nullable AttachmentType<?> get(Identifier id) {
        return TYPES.get(id);
    }

    public static final class Builder<A> {
        private @Nullable Supplier<A> initializer;
        private @Nullable Codec<A> persistenceCodec;
        private @Nullable StreamCodec<RegistryFriendlyByteBuf, A> syncCodec;
        private @Nullable AttachmentSyncPredicate syncPredicate;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.persistenceCodec = codec;
            return this;
        }

        public Builder<A> syncWith(StreamCodec<RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            this.syncCodec = codec;
            this.syncPredicate = predicate;
            return this;
        }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            AttachmentType<A> type = new AttachmentType<>(id, initializer, persistenceCodec, syncCodec, syncPredicate);
            if (TYPES.putIfAbsent(id, type) != null) throw new IllegalStateException("Duplicate attachment type " + id);
            return type;
        }
    }
}

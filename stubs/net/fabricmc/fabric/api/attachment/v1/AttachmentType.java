// Stand-in for Fabric API (stubs/, not the library): a registered kind of data attached to block entities.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public record AttachmentType<A>(Identifier identifier, @Nullable Supplier<A> initializer,
        @Nullable Codec<A> persistenceCodec, @Nullable StreamCodec<RegistryFriendlyByteBuf, A> syncCodec,
        @Nullable AttachmentSyncPredicate syncPredicate) {
}

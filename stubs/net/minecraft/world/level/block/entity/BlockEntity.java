// Stand-in for Minecraft and Fabric API (stubs/, not their code): a block entity, refusing a block its type does not
// list, with Fabric's data attachments: saved and loaded with their persistence codec, sent with their sync codec.
package net.minecraft.world.level.block.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Attachments here are saved to and loaded from a Gson JsonObject that holds only the attachments,
 * where the game writes block entity data as NBT. Each persistence codec encodes to and decodes
 * from a JsonElement, where Fabric's persistent attachments use a Codec.
 */
public class BlockEntity {
    private static final String ATTACHMENTS = "fabric:attachments";
    private final BlockPos pos;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private BlockState state;
    private @Nullable Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) throw new IllegalStateException("Invalid block entity state at " + pos + ": " + state);
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return state;
    }

    public void setBlockState(BlockState state) {
        this.state = state;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Marks the block entity to be saved; the stand-in saves only when asked. */
    public void setChanged() {
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return attachments.containsKey(type) ? (A) attachments.get(type) : defaultValue;
    }

    public <A> void setAttached(AttachmentType<A> type, A value) {
        attachments.put(type, value);
    }

    public JsonObject save() {
        JsonObject saved = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) saved.add(type.identifier().toString(), encode(type, value));
        });
        JsonObject json = new JsonObject();
        json.add(ATTACHMENTS, saved);
        return json;
    }

    public void load(JsonObject json) {
        attachments.clear();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject(ATTACHMENTS).entrySet()) {
            AttachmentType<?> type = AttachmentRegistry.get(Identifier.parse(entry.getKey()));
            if (type != null && type.persistenceCodec() != null) {
                attachments.put(type, type.persistenceCodec().decode(entry.getValue()));
            }
        }
    }

    /** The attachments that sync to this player: each id, then its value; an empty id ends the list. */
    public void writeSyncedAttachments(RegistryFriendlyByteBuf buffer, Player player) {
        attachments.forEach((type, value) -> {
            if (type.syncCodec() != null && type.syncPredicate().test(this, player)) {
                buffer.writeUtf(type.identifier().toString());
                write(type, buffer, value);
            }
        });
        buffer.writeUtf("");
    }

    public void readSyncedAttachments(RegistryFriendlyByteBuf buffer) {
        for (String id = buffer.readUtf(); !id.isEmpty(); id = buffer.readUtf()) {
            AttachmentType<?> type = AttachmentRegistry.get(Identifier.parse(id));
            attachments.put(type, type.syncCodec().decode(buffer));
        }
    }

    @SuppressWarnings("unchecked")
    private static <A> JsonElement encode(AttachmentType<A> type, Object value) {
        return type.persistenceCodec().encode((A) value);
    }

    @SuppressWarnings("unchecked")
    private static <A> void write(AttachmentType<A> type, RegistryFriendlyByteBuf buffer, Object value) {
        type.syncCodec().encode(buffer, (A) value);
    }
}

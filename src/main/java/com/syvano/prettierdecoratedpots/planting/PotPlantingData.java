/*
 * Immutable pair of block ids, substrate and plant, describing what sits in a pot, with air
 * meaning an empty layer. The codecs save and sync the ids, while the accessors turn them back
 * into blocks. The with methods build a new record and leave this one unchanged, so callers must
 * store the result.
 */
package com.syvano.prettierdecoratedpots.planting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Attached planting state stored on a decorated pot block entity.
 */
public record PotPlantingData(Identifier substrateId, Identifier plantId) {
    private static final Identifier AIR = Identifier.withDefaultNamespace("air");

    public static final PotPlantingData EMPTY = new PotPlantingData(AIR, AIR);

    /**
     * Decoding needs both fields, stored under the keys substrate and plant.
     */
    public static final Codec<PotPlantingData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Identifier.CODEC.fieldOf("substrate").forGetter(PotPlantingData::substrateId),
            Identifier.CODEC.fieldOf("plant").forGetter(PotPlantingData::plantId)).apply(instance, PotPlantingData::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, PotPlantingData> STREAM_CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC, PotPlantingData::substrateId,
            Identifier.STREAM_CODEC, PotPlantingData::plantId,
            PotPlantingData::new);

    public Block substrate() {
        return block(substrateId);
    }

    public Block plant() {
        return block(plantId);
    }

    /**
     * Compares the resolved block, so an id that no longer resolves to a block counts as no
     * substrate, just like air.
     */
    public boolean hasSubstrate() {
        return substrate() != Blocks.AIR;
    }

    public boolean hasPlant() {
        return plant() != Blocks.AIR;
    }

    public PotPlantingData withSubstrate(Block block) {
        return new PotPlantingData(BuiltInRegistries.BLOCK.getKey(block), plantId);
    }

    public PotPlantingData withPlant(Block block) {
        return new PotPlantingData(substrateId, BuiltInRegistries.BLOCK.getKey(block));
    }

    /**
     * Looks the id up in the block registry and falls back to air on a null result, so substrate()
     * and plant() never return null.
     */
    private static Block block(Identifier id) {
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        return block == null ? Blocks.AIR : block;
    }
}

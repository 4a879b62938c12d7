/*
 * Registers one block-entity attachment that holds a pot's planting state. It starts as
 * PotPlantingData.EMPTY, is saved with that record's Codec and is synced to every client with its
 * StreamCodec.
 */
package com.syvano.prettierdecoratedpots.planting;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/**
 * Registers the Fabric data attachments Prettier Decorated Pots uses on vanilla block entities.
 */
public final class ModAttachments {
    public static final AttachmentType<PotPlantingData> POT_PLANTING = AttachmentRegistry
            .<PotPlantingData>builder()
            .initializer(() -> PotPlantingData.EMPTY)
            .persistent(PotPlantingData.CODEC)
            .syncWith(PotPlantingData.STREAM_CODEC, AttachmentSyncPredicate.all())
            .buildAndRegister(PrettierDecoratedPots.id("pot_planting"));

    private ModAttachments() {
    }

    /**
     * Calling this loads the class, which runs the static registration of POT_PLANTING.
     */
    public static void initialize() {
    }
}

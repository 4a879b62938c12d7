/*
 * Keeps a client-side set of pot positions that show a static plant and re-renders each one at the
 * end of every client tick. sendBlockUpdated makes the chunk mesh rebuild, which picks up
 * PlantedPotBlockModel's plant quads. observe() adds or drops a position according to the given
 * planting data. The tick drops entries that are unloaded, no longer a pot, or no longer holding a
 * static plant, and clears the whole set whenever no level is loaded.
 */
package com.syvano.prettierdecoratedpots.client.render;

import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingData;
import com.syvano.prettierdecoratedpots.registry.ModPlantDisplays;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;

public final class PlantedPotRenderRefresh {
    /**
     * Positions are stored packed with BlockPos.asLong, so adding a position twice keeps one
     * entry.
     */
    private static final LongSet TRACKED = new LongOpenHashSet();

    private PlantedPotRenderRefresh() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.level == null) {
                // Clearing when there is no level keeps positions from a left world from being
                // checked against the next one.
                TRACKED.clear();
                return;
            }
            LongIterator positions = TRACKED.iterator();
            while (positions.hasNext()) {
                BlockPos pos = BlockPos.of(positions.nextLong());
                if (!client.level.isLoaded(pos) || !(client.level.getBlockEntity(pos) instanceof DecoratedPotBlockEntity pot)) {
                    // Entries are removed through the iterator, since removing from the set
                    // directly while iterating it is not allowed.
                    positions.remove();
                    continue;
                }
                PotPlantingData data = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
                if (!data.hasPlant() || !ModPlantDisplays.usesStaticRendering(data.plant())) {
                    positions.remove();
                    continue;
                }
                var state = client.level.getBlockState(pos);
                // Passing the same state as both old and new with UPDATE_ALL changes nothing in
                // the world; it only marks the position for re-rendering, once per tick for as
                // long as it stays tracked.
                client.level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
            }
        });
    }

    public static void observe(BlockPos pos, PotPlantingData planting) {
        if (planting.hasPlant() && ModPlantDisplays.usesStaticRendering(planting.plant())) {
            // Only positions whose plant is drawn statically are tracked; any other data,
            // including no plant, untracks the position.
            TRACKED.add(pos.asLong());
        } else {
            TRACKED.remove(pos.asLong());
        }
    }
}

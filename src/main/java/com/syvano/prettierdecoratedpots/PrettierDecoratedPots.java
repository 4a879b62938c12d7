package com.syvano.prettierdecoratedpots;

import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingInteractions;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;
import com.syvano.prettierdecoratedpots.registry.ModItems;
import com.syvano.prettierdecoratedpots.registry.ModPlantDisplays;
import com.syvano.prettierdecoratedpots.registry.ModRecipes;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entrypoint of Prettier Decorated Pots.
 *
 * - register all of the mod's data attachments,
 * - register the plant displays,
 * - populate the registries for the items, blocks and recipes,
 * - register the planting interactions and add the mod's items to the creative menu.
 */
public final class PrettierDecoratedPots implements ModInitializer {
    public static final String MOD_ID = "prettierdecoratedpots";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Shortcut function to create an identifier in the mod's namespace.
     */
    public static Identifier id(String path) {
        // Builds "prettierdecoratedpots:<path>", e.g. id("pot_pieces") gives
        // "prettierdecoratedpots:pot_pieces".
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Attachments are registered first. The pot block reads ModAttachments.POT_PLANTING when
        // it computes drops.
        ModAttachments.initialize();
        ModPlantDisplays.initialize();
        ModItems.initialize();
        ModBlocks.initialize();
        ModRecipes.initialize();
        PotPlantingInteractions.initialize();

        // Every registered pot's item goes into Functional Blocks, in the order ModBlocks.all()
        // returns them.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(output ->
                ModBlocks.all().forEach(entry -> output.accept(entry.item())));
        // Tab entries appear in the order they are accepted here. Reordering these calls changes
        // the Ingredients tab layout.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(output -> {
            ModItems.coloredBricks().values().forEach(output::accept);
            output.accept(ModItems.glassBrick());
            ModItems.coloredGlassBricks().values().forEach(output::accept);
            output.accept(ModItems.tintedGlassBrick());
            ModItems.coloredSherds().values().forEach(output::accept);
        });

        // The count comes from ModBlocks.all(), so this must run after ModBlocks.initialize().
        LOGGER.info("Loaded {} custom decorated pots", ModBlocks.all().size());
    }
}

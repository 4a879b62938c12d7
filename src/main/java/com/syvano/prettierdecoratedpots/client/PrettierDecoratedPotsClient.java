/*
 * Client setup for the mod's rendering. It installs the planted-pot model wrapper and its per-tick
 * refresh, and gives grass tint to the vanilla decorated pot, every mod pot block and every plant
 * display block. It then registers the item special-renderer type and replaces the vanilla
 * decorated pot block entity renderer with the shaped one.
 */
package com.syvano.prettierdecoratedpots.client;

import com.syvano.prettierdecoratedpots.client.render.ColoredPotItemSpecialRenderer;
import com.syvano.prettierdecoratedpots.client.render.PlantedPotBlockModel;
import com.syvano.prettierdecoratedpots.client.render.PlantedPotRenderRefresh;
import com.syvano.prettierdecoratedpots.client.render.ShapedDecoratedPotRenderer;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;
import com.syvano.prettierdecoratedpots.registry.ModPlantDisplays;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityTypes;

public final class PrettierDecoratedPotsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        PlantedPotBlockModel.register();
        PlantedPotRenderRefresh.register();

        // The vanilla pot is listed alongside the mod's pot blocks because PlantedPotBlockModel
        // emits plant quads inside any DecoratedPotBlock's own model, so tinted plant faces
        // resolve their color against the pot block. The list is turned into an array because the
        // registry takes varargs blocks.
        List<Block> tintedPots = new ArrayList<>();
        tintedPots.add(Blocks.DECORATED_POT);
        ModBlocks.all().forEach(entry -> tintedPots.add(entry.block()));
        BlockColorRegistry.register(List.of(BlockTintSources.grass()), tintedPots.toArray(Block[]::new));
        BlockColorRegistry.register(List.of(BlockTintSources.grass()), ModPlantDisplays.all());
        ColoredPotItemSpecialRenderer.register();
        // Every block entity of the vanilla DECORATED_POT type now goes through
        // ShapedDecoratedPotRenderer instead of the vanilla renderer.
        BlockEntityRendererRegistry.register(BlockEntityTypes.DECORATED_POT, ShapedDecoratedPotRenderer::new);
    }
}

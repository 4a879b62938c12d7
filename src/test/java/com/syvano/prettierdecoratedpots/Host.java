/*
 * Starts the mod for the tests and holds the helpers the test classes share. start guards itself
 * with startupLog: once set, later calls return at once, and synchronized stops two threads from
 * starting the mod together. item and block look up ids in the built-in registries, and place puts
 * a pot at the fixed POS and copies the stack's decorations into it.
 */
package com.syvano.prettierdecoratedpots;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Objects;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Starts the mod once, as the loader does, and gives the tests what the host hands the mod. */
final class Host {
    /**
     * Every test places its pot here, and the tests aim their hits and look up block entities at
     * this position.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /** What the mod logged while it started. */
    static String startupLog;

    private Host() {}

    static synchronized void start() throws ReflectiveOperationException {
        // A non-null log means start has already succeeded, so each later test class reuses the
        // running mod.
        if (startupLog != null) return;
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes sure every line written to System.err reaches the buffer before it is
        // read.
        System.setErr(new PrintStream(log, true));
        try {
            StandInLoader.start();
        } finally {
            System.setErr(err);
        }
        startupLog = log.toString();
    }

    static Item item(String id) {
        // requireNonNull turns a null lookup into an exception whose message is the id that could
        // not be found.
        return Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), id);
    }

    static Block block(String id) {
        return Objects.requireNonNull(BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)), id);
    }

    static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    /** Places the state at POS and gives the pot the decorations of the stack it was placed from. */
    static DecoratedPotBlockEntity place(Level level, BlockState state, ItemStack from) {
        level.setBlock(POS, state, Block.UPDATE_ALL);
        // The cast assumes the state's block makes a decorated pot block entity, which holds for
        // the pot states the tests pass.
        DecoratedPotBlockEntity pot = (DecoratedPotBlockEntity) level.getBlockEntity(POS);
        pot.setFromItem(from);
        return pot;
    }

    static BlockEntityRendererProvider.Context rendererContext() {
        return new BlockEntityRendererProvider.Context(TextureAtlasSprite::new, new ItemModelResolver(), new EntityModelSet());
    }
}

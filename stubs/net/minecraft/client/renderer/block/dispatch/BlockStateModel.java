// Stand-in for Minecraft and Fabric API (stubs/, not their code): a baked block state model that emits quads.
package net.minecraft.client.renderer.block.dispatch;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateModel {
    void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> cullTest);

    int materialFlags(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random);
}

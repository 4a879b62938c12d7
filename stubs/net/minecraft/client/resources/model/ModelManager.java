// Stand-in for Minecraft (stubs/, not the game's code): bakes block state models on first use, each a plain model,
// then hands it to the registered model-loading plugins, which may replace it.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class ModelManager {
    public static final int SOLID = 1;
    public static final int CUTOUT = 2;
    private final Map<BlockState, BlockStateModel> models = new HashMap<>();
    private ModelLoadingPlugin.@Nullable AfterBakeBlock afterBake;

    /** The stand-in keeps the block state models itself. */
    public ModelManager getBlockStateModelSet() {
        return this;
    }

    public BlockStateModel get(BlockState state) {
        if (afterBake == null) {
            ModelLoadingPlugin.Context context = new ModelLoadingPlugin.Context();
            ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.initialize(context));
            afterBake = context.modifyBlockModelAfterBake().invoker();
        }
        return models.computeIfAbsent(state, key -> afterBake.modifyModelAfterBake(new PlainModel(), new ModelLoadingPlugin.BakeContext(key)));
    }

    /** Two crossed quads filling the block; solid for blocks with collision, cutout for the rest. */
    private static final class PlainModel implements BlockStateModel {
        @Override
        public void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> cullTest) {
            emitter.pos(0, 0, 0, 0).pos(1, 0, 1, 1).pos(2, 1, 1, 1).pos(3, 1, 0, 0);
            emitter.emit();
            emitter.pos(0, 0, 0, 1).pos(1, 0, 1, 0).pos(2, 1, 1, 0).pos(3, 1, 0, 1);
            emitter.emit();
        }

        @Override
        public int materialFlags(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
            return state.blocksMotion() ? SOLID : CUTOUT;
        }
    }
}

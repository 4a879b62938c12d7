/*
 * Wraps the baked block-state model of any DecoratedPotBlock so a potted plant is emitted as
 * static geometry in the chunk mesh along with the pot. At emit time plant() reads the planting
 * attachment from the pot's block entity and looks up the plant's display block and its model.
 * That model is then re-emitted under a transform that scales it about the block's horizontal
 * centre and lifts it to just below the pot body's top for the pot's shape. materialFlags merges
 * in the plant's flags, and createGeometryKey separates meshes by plant id and shape.
 * PlantedPotRenderRefresh forces the re-renders that let attachment changes appear.
 */
package com.syvano.prettierdecoratedpots.client.render;

import com.syvano.prettierdecoratedpots.block.ColoredDecoratedPotBlock;
import com.syvano.prettierdecoratedpots.block.PotShape;
import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingData;
import com.syvano.prettierdecoratedpots.registry.ModPlantDisplays;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperBlockStateModel;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class PlantedPotBlockModel extends WrapperBlockStateModel {
    private PlantedPotBlockModel(BlockStateModel wrapped) {
        super(wrapped);
    }

    public static void register() {
        // Applied after baking and selected by block class, so every block state of a
        // DecoratedPotBlock or subclass is wrapped and all other models pass through unchanged.
        ModelLoadingPlugin.register(context -> context.modifyBlockModelAfterBake().register((model, modelContext) -> modelContext.state().getBlock() instanceof DecoratedPotBlock
            ? new PlantedPotBlockModel(model)
            : model));
    }

    @Override
    public void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> cullTest) {
        // The pot's own quads are emitted untouched first; the plant is added on top only when
        // plant() finds a static display.
        super.emitQuads(emitter, level, pos, state, random, cullTest);
        PlantRender render = plant(level, pos, state);
        if (render == null) {
            return;
        }
        // The transform is popped in finally so that an exception from the plant model cannot
        // leave the scaling applied to quads emitted later.
        emitter.pushTransform(quad -> transform(quad, render.scale(), render.baseY()));
        try {
            render.model().emitQuads(emitter, level, pos, render.displayState(), random, cullTest);
        } finally {
            emitter.popTransform();
        }
    }

    @Override
    public int materialFlags(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
        int flags = super.materialFlags(level, pos, state, random);
        PlantRender render = plant(level, pos, state);
        // OR-ing in the plant model's flags makes the combined mesh account for material needs,
        // such as cutout leaves, that the pot model alone lacks.
        return render == null ? flags : flags | render.model().materialFlags(level, pos, render.displayState(), random);
    }

    public Object createGeometryKey(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof DecoratedPotBlockEntity pot)) {
            return null;
        }
        // A pot without the attachment is treated as EMPTY, which has no plant, so no key is
        // produced.
        PotPlantingData data = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
        if (!data.hasPlant() || !ModPlantDisplays.usesStaticRendering(data.plant())) {
            return null;
        }
        PotShape shape = state.getBlock() instanceof ColoredDecoratedPotBlock custom ? custom.potShape() : PotShape.CLASSIC;
        // The key holds exactly the two inputs that change the added geometry: the plant chooses
        // the display model, and the shape chooses scale and height.
        return new GeometryKey(data.plantId(), shape);
    }

    /**
     * Returns null, meaning draw the pot alone, when there is no pot block entity, the plant isn't
     * statically rendered, or its display block is air.
     */
    private static PlantRender plant(BlockAndTintGetter level, BlockPos pos, BlockState potState) {
        if (!(level.getBlockEntity(pos) instanceof DecoratedPotBlockEntity pot)) {
            return null;
        }
        PotPlantingData data = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
        if (!ModPlantDisplays.usesStaticRendering(data.plant())) {
            return null;
        }
        Block display = ModPlantDisplays.forPlant(data.plant());
        if (display == Blocks.AIR) {
            return null;
        }
        BlockState displayState = display.defaultBlockState();
        BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(displayState);
        PotShape shape = potState.getBlock() instanceof ColoredDecoratedPotBlock custom ? custom.potShape() : PotShape.CLASSIC;
        // These five shapes get the larger plant scale of 1.18; all others keep 1.0.
        boolean large = shape == PotShape.WIDE || shape == PotShape.SQUAT || shape == PotShape.BARREL || shape == PotShape.BELL || shape == PotShape.TALL_GOBLET;
        float scale = large ? 1.18F : 1.0F;
        // Sits the plant a quarter block below the body top. SQUAT gives 0.58 - 0.25 = 0.33 and
        // CLASSIC gives 0.75. The clamp at 0 only matters for a body height under 0.25, which the
        // table below does not contain.
        float baseY = Math.max(0.0F, bodyHeight(shape) - 0.25F);
        return new PlantRender(model, displayState, scale, baseY);
    }

    private static boolean transform(MutableQuadView quad, float scale, float baseY) {
        for (int vertex = 0; vertex < 4; vertex++) {
            // x and z scale about the block centre 0.5, and y scales from 0 before shifting by
            // baseY. For WIDE (scale 1.18, baseY 0.47), x = 0 maps to -0.09 and y = 1 maps to
            // 1.65.
            quad.pos(vertex, 0.5F + (quad.x(vertex) - 0.5F) * scale, baseY + quad.y(vertex) * scale, 0.5F + (quad.z(vertex) - 0.5F) * scale);
        }
        // Returning true keeps every quad; the transform only moves vertices.
        return true;
    }

    private static float bodyHeight(PotShape shape) {
        // The switch expression must cover every PotShape constant, so adding a shape without a
        // body height here fails to compile.
        return switch (shape) {
            case CLASSIC, TALL -> 1.0F;
            case WIDE, BELL -> 0.72F;
            case SLENDER -> 0.96F;
            case SQUAT -> 0.58F;
            case AMPHORA -> 0.92F;
            case URN -> 0.78F;
            case GOBLET -> 0.66F;
            case TALL_GOBLET -> 0.92F;
            case BARREL -> 0.82F;
            case VASE -> 0.94F;
        };
    }

    private record PlantRender(BlockStateModel model, BlockState displayState, float scale, float baseY) {
    }

    private record GeometryKey(Object plantId, PotShape shape) {
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): resolves a block state's baked model into a render state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    private final ModelManager models;

    public BlockModelResolver(ModelManager models) {
        this.models = models;
    }

    public void update(BlockModelRenderState renderState, BlockState state, BlockDisplayContext context) {
        models.getBlockStateModelSet().get(state);
        renderState.state = state;
    }
}

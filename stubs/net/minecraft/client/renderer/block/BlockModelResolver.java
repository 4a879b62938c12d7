// Stand-in for Minecraft (stubs/, not the game's code): resolves a block state's model into a render state. The
// stand-in's render state keeps the block state itself, which the collector records.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    public BlockModelResolver(ModelManager models) {
    }

    public void update(BlockModelRenderState renderState, BlockState state, BlockDisplayContext context) {
        renderState.state = state;
    }
}

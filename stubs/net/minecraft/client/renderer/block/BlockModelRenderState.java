// Stand-in for Minecraft (stubs/, not the game's code): a resolved block model, ready to submit.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockModelRenderState {
    @Nullable BlockState state;

    public void clear() {
        state = null;
    }

    public boolean isEmpty() {
        return state == null;
    }

    public void submit(PoseStack poses, SubmitNodeCollector nodes, int light, int overlay, int outlineColor) {
        if (state != null) nodes.submitModel(state, poses, light);
    }
}

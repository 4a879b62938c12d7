// Stand-in for Minecraft's renderer (stubs/, not the game's code): draws nothing; records each submission.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public void submitModelPart(ModelPart part, PoseStack poses, RenderType renderType, int light, int overlay,
            TextureAtlasSprite sprite, int tint, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling, int outlineColor) {
        submissions.add(new Submission(part, sprite, renderType, poses.last(), light));
    }

    /** A block state or item stack model. */
    public void submitModel(Object model, PoseStack poses, int light) {
        submissions.add(new Submission(model, null, null, poses.last(), light));
    }

    /** What was drawn (a model part, block state or item stack), with which sprite and render type, pose and light. */
    public record Submission(Object model, @Nullable TextureAtlasSprite sprite, @Nullable RenderType renderType, Matrix4f pose, int light) {
    }
}

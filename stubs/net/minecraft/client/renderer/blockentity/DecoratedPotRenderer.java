// Stand-in for Minecraft (stubs/, not the game's code): the vanilla decorated pot renderer. It submits the neck, top
// and bottom with the base sprite and each side with its sherd's pattern sprite or the plain side.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.DecoratedPotRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotPattern;
import net.minecraft.world.level.block.entity.DecoratedPotPatterns;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public class DecoratedPotRenderer implements BlockEntityRenderer<DecoratedPotBlockEntity, DecoratedPotRenderState> {
    private final SpriteGetter sprites;
    private final ModelPart base;
    private final ModelPart sides;

    public DecoratedPotRenderer(BlockEntityRendererProvider.Context context) {
        this(context.sprites(), context.entityModelSet());
    }

    public DecoratedPotRenderer(SpecialModelRenderer.BakingContext context) {
        this(context.sprites(), context.entityModelSet());
    }

    private DecoratedPotRenderer(SpriteGetter sprites, EntityModelSet models) {
        this.sprites = sprites;
        this.base = models.bakeLayer(ModelLayers.DECORATED_POT_BASE);
        this.sides = models.bakeLayer(ModelLayers.DECORATED_POT_SIDES);
    }

    /** Turns the pot about the block's vertical centre line to face its direction. */
    public static Matrix4f modelTransformation(Direction direction) {
        return new Matrix4f().rotateAround(Axis.YP.rotationDegrees(180.0F - direction.yRot), 0.5F, 0.0F, 0.5F);
    }

    @Override
    public DecoratedPotRenderState createRenderState() {
        return new DecoratedPotRenderState();
    }

    @Override
    public void extractRenderState(DecoratedPotBlockEntity entity, DecoratedPotRenderState state, float partialTick,
            Vec3 camera, ModelFeatureRenderer.@Nullable CrumblingOverlay breaking) {
        Level level = entity.getLevel();
        state.decorations = entity.getDecorations();
        state.lightCoords = level == null ? 15 << 20 | 15 << 4 : LightCoordsUtil.getLightCoords(level, entity.getBlockPos());
        // Sets wobbleProgress but never the state's wobbleStyle or direction, so direction stays
        // NORTH; Minecraft copies both from the block entity.
        state.wobbleProgress = level == null || entity.lastWobbleStyle == null ? -1.0F
            : (level.getGameTime() - entity.wobbleStartedAtTick + partialTick) / entity.lastWobbleStyle.duration;
    }

    @Override
    public void submit(DecoratedPotRenderState state, PoseStack poses, SubmitNodeCollector nodes, CameraRenderState camera) {
        // Draws the pot without the wobble turn that Minecraft's renderer applies while
        // wobbleProgress runs from 0 to 1.
        poses.pushPose();
        poses.mulPose(modelTransformation(state.direction));
        for (String part : new String[]{"neck", "top", "bottom"}) {
            submit(base.getChild(part), Sheets.DECORATED_POT_BASE, poses, nodes, state.lightCoords);
        }
        Map<ResourceKey<Item>, ResourceKey<DecoratedPotPattern>> patterns = new HashMap<>();
        DecoratedPotPatterns.itemToPatternMappings(patterns::put);
        submitSide("front", state.decorations.front(), patterns, poses, nodes, state.lightCoords);
        submitSide("back", state.decorations.back(), patterns, poses, nodes, state.lightCoords);
        submitSide("left", state.decorations.left(), patterns, poses, nodes, state.lightCoords);
        submitSide("right", state.decorations.right(), patterns, poses, nodes, state.lightCoords);
        poses.popPose();
    }

    private void submitSide(String part, Optional<Item> decoration, Map<ResourceKey<Item>, ResourceKey<DecoratedPotPattern>> patterns,
            PoseStack poses, SubmitNodeCollector nodes, int light) {
        SpriteId sprite = decoration.map(item -> patterns.get(item.builtInRegistryHolder().key()))
            .map(pattern -> Sheets.DECORATED_POT_MAPPER.apply(BuiltInRegistries.DECORATED_POT_PATTERN.getOrThrow(pattern).value().assetId()))
            .orElse(Sheets.DECORATED_POT_SIDE);
        submit(sides.getChild(part), sprite, poses, nodes, light);
    }

    private void submit(ModelPart part, SpriteId sprite, PoseStack poses, SubmitNodeCollector nodes, int light) {
        nodes.submitModelPart(part, poses, sprite.renderType(RenderTypes::entitySolid), light, OverlayTexture.NO_OVERLAY,
            sprites.get(sprite), 0xFFFFFFFF, null, 0);
    }

    /** The corners of the block the pot fills. */
    public void getExtents(Consumer<Vector3fc> output) {
        for (int corner = 0; corner < 8; corner++) output.accept(new Vector3f(corner & 1, corner >> 1 & 1, corner >> 2 & 1));
    }
}

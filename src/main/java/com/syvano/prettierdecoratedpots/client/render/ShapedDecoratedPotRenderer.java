/*
 * Draws decorated pots, both vanilla ones and the mod's coloured, reshaped and glass variants,
 * together with any soil, plant and, for glass pots, the stored item. extractRenderState copies
 * everything needed from the block entity into a ShapedDecoratedPotRenderState, including resolved
 * block and item models. submit then draws the body through renderColored, followed by
 * submitPlanting and submitStoredItem. Every size and placement comes from the per-shape
 * multipliers in ShapeTransform. Both extractRenderState and submit cast the state, so they depend
 * on createRenderState returning the subclass.
 */
package com.syvano.prettierdecoratedpots.client.render;

import com.google.common.collect.ImmutableMap;
import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.block.ColoredDecoratedPotBlock;
import com.syvano.prettierdecoratedpots.block.PotMaterial;
import com.syvano.prettierdecoratedpots.block.PotShape;
import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingData;
import com.syvano.prettierdecoratedpots.registry.ModItems;
import com.syvano.prettierdecoratedpots.registry.ModPlantDisplays;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.DecoratedPotRenderer;
import net.minecraft.client.renderer.blockentity.state.DecoratedPotRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotPattern;
import net.minecraft.world.level.block.entity.DecoratedPotPatterns;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class ShapedDecoratedPotRenderer extends DecoratedPotRenderer {
    /**
     * The value equals 1/512 of a block. renderColored divides it by the body's vertical scale, so
     * the glass bottom ends up lifted by this amount in block units for every shape.
     */
    private static final float GLASS_BOTTOM_OFFSET = 0.001953125F;
    /**
     * Built once, when the class loads, from the vanilla sherd-item-to-pattern mappings. It is
     * keyed by item registry key and used to find the standard sherd sprite for a pot side.
     */
    private static final Map<ResourceKey<Item>, SpriteId> SHERD_SPRITES = buildSherdSprites();

    private final SpriteGetter sprites;
    private final BlockModelResolver blockModelResolver;
    /**
     * Null when the renderer is built from a special-model baking context, which leaves stored
     * items undrawn in that form.
     */
    private final @Nullable ItemModelResolver itemModelResolver;
    private final ModelPart neck;
    private final ModelPart top;
    private final ModelPart bottom;
    private final ModelPart front;
    private final ModelPart back;
    private final ModelPart left;
    private final ModelPart right;

    public ShapedDecoratedPotRenderer(final BlockEntityRendererProvider.Context context) {
        super(context);
        this.sprites = context.sprites();
        // Each renderer builds its own block model resolver from the client model manager; it is
        // used only to resolve the soil and plant models.
        this.blockModelResolver = new BlockModelResolver(Minecraft.getInstance().getModelManager());
        this.itemModelResolver = context.itemModelResolver();
        final EntityModelSet models = context.entityModelSet();
        // The part names read here must match the children of the vanilla pot base and sides
        // layers.
        final ModelPart base = models.bakeLayer(ModelLayers.DECORATED_POT_BASE);
        this.neck = base.getChild("neck");
        this.top = base.getChild("top");
        this.bottom = base.getChild("bottom");
        final ModelPart sides = models.bakeLayer(ModelLayers.DECORATED_POT_SIDES);
        this.front = sides.getChild("front");
        this.back = sides.getChild("back");
        this.left = sides.getChild("left");
        this.right = sides.getChild("right");
    }

    /**
     * Variant for special model baking. It bakes the same parts as the block entity constructor
     * but has no item model resolver.
     */
    public ShapedDecoratedPotRenderer(final SpecialModelRenderer.BakingContext context) {
        super(context);
        this.sprites = context.sprites();
        this.blockModelResolver = new BlockModelResolver(Minecraft.getInstance().getModelManager());
        this.itemModelResolver = null;
        final EntityModelSet models = context.entityModelSet();
        final ModelPart base = models.bakeLayer(ModelLayers.DECORATED_POT_BASE);
        this.neck = base.getChild("neck");
        this.top = base.getChild("top");
        this.bottom = base.getChild("bottom");
        final ModelPart sides = models.bakeLayer(ModelLayers.DECORATED_POT_SIDES);
        this.front = sides.getChild("front");
        this.back = sides.getChild("back");
        this.left = sides.getChild("left");
        this.right = sides.getChild("right");
    }

    /**
     * Each vanilla pattern key is resolved through the registry with getOrThrow, and the map is
     * built with buildOrThrow. An unregistered pattern or a repeated item key therefore fails
     * class initialisation instead of being skipped.
     */
    private static Map<ResourceKey<Item>, SpriteId> buildSherdSprites() {
        final ImmutableMap.Builder<ResourceKey<Item>, SpriteId> result = ImmutableMap.builder();
        DecoratedPotPatterns.itemToPatternMappings((itemId, patternId) -> {
            final Holder.Reference<DecoratedPotPattern> pattern = BuiltInRegistries.DECORATED_POT_PATTERN.getOrThrow(patternId);
            result.put(itemId, Sheets.DECORATED_POT_MAPPER.apply(pattern.value().assetId()));
        });
        return result.buildOrThrow();
    }

    /**
     * Chooses the texture for a decorated side. A coloured sherd maps to a mod sprite named
     * "<color>_<pattern>_pottery_pattern". Other items are looked up in SHERD_SPRITES, and an
     * empty side or an item with no mapping falls back to the plain vanilla side sprite.
     */
    private static SpriteId sideSprite(final Optional<Item> item) {
        if (item.isPresent()) {
            final ModItems.ColoredSherd colored = ModItems.coloredSherd(item.get());
            if (colored != null) {
                return new SpriteId(
                        Sheets.DECORATED_POT_SHEET,
                        PrettierDecoratedPots.id("entity/decorated_pot/" + colored.color().getName() + "_" + colored.pattern() + "_pottery_pattern"));
            }
            final Item patternItem = colored == null ? item.get() : colored.vanillaItem();
            final SpriteId sprite = SHERD_SPRITES.get(patternItem.builtInRegistryHolder().key());
            if (sprite != null) {
                return sprite;
            }
        }
        return Sheets.DECORATED_POT_SIDE;
    }

    /**
     * Must return the subclass, because extractRenderState and submit cast the state they receive
     * to it.
     */
    @Override
    public ShapedDecoratedPotRenderState createRenderState() {
        return new ShapedDecoratedPotRenderState();
    }

    @Override
    public void extractRenderState(
            final DecoratedPotBlockEntity entity,
            final DecoratedPotRenderState raw,
            final float partialTick,
            final Vec3 camera,
            final ModelFeatureRenderer.@Nullable CrumblingOverlay breaking) {
        // The super call fills direction, decorations, wobble progress and lightCoords before the
        // mod-specific fields are added.
        super.extractRenderState(entity, raw, partialTick, camera, breaking);
        final ShapedDecoratedPotRenderState state = (ShapedDecoratedPotRenderState) raw;
        state.wobbleStyle = entity.lastWobbleStyle;
        // Only the mod's pot block carries shape, colour and material. Any other pot gets classic
        // terracotta with no colour, so later code never needs a null check on shape or material.
        if (entity.getBlockState().getBlock() instanceof ColoredDecoratedPotBlock pot) {
            state.customPot = true;
            state.shape = pot.potShape();
            state.color = pot.color();
            state.material = pot.potMaterial();
        } else {
            state.customPot = false;
            state.shape = PotShape.CLASSIC;
            state.color = null;
            state.material = PotMaterial.TERRACOTTA;
        }

        // A pot with no attachment reads as PotPlantingData.EMPTY, and the substrate and plant
        // states then stay air.
        final PotPlantingData planting = entity.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
        PlantedPotRenderRefresh.observe(entity.getBlockPos(), planting);
        state.substrateState = planting.hasSubstrate() ? Blocks.DIRT.defaultBlockState() : Blocks.AIR.defaultBlockState();
        state.plantState = planting.plant().defaultBlockState();
        // The plant is lit with the light of the block above the pot. Without a level, the pot's
        // own light from the super call is reused.
        state.plantingLight = entity.getLevel() == null
                ? state.lightCoords
                : LightCoordsUtil.getLightCoords(entity.getLevel(), entity.getBlockPos().above());
        // A tinted glass body takes the same light as its contents, replacing the pot's own light
        // value.
        if (state.material == PotMaterial.TINTED_GLASS && entity.getLevel() != null) {
            state.lightCoords = state.plantingLight;
        }
        // The state object can carry models from an earlier extraction, and the updates below run
        // only conditionally. Clearing here keeps a soil, plant or item that has since been
        // removed from being drawn again.
        state.substrateModel.clear();
        state.plantModel.clear();
        state.upperPlantModel.clear();
        state.curatedPlantModel = false;
        state.storedItem.clear();
        if (!state.substrateState.isAir()) {
            this.blockModelResolver.update(state.substrateModel, state.substrateState, BlockDisplayContext.create());
        }
        // A plant with a curated display block is marked curated. Its model is resolved only when
        // that display does not use static rendering, so plantModel may stay empty even though the
        // flag is set.
        if (!state.plantState.isAir()) {
            final Block display = ModPlantDisplays.forPlant(planting.plant());
            if (display != Blocks.AIR) {
                state.curatedPlantModel = true;
                if (!ModPlantDisplays.usesStaticRendering(planting.plant())) {
                    this.blockModelResolver.update(state.plantModel, display.defaultBlockState(), BlockDisplayContext.create());
                }
            } else {
                // For two-block plants, the lower half goes into plantModel and the upper half
                // into upperPlantModel. submitPlanting stacks the upper half one block above the
                // lower.
                BlockState lower = state.plantState;
                if (lower.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                    lower = lower.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
                    final BlockState upper = lower.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER);
                    this.blockModelResolver.update(state.upperPlantModel, upper, BlockDisplayContext.create());
                }
                this.blockModelResolver.update(state.plantModel, lower, BlockDisplayContext.create());
            }
        }
        // Stored items are resolved only for glass materials and only when an item resolver
        // exists, because only they are drawn through the pot's walls.
        if (state.material.isGlass() && this.itemModelResolver != null) {
            final ItemStack stored = entity.getTheItem();
            if (!stored.isEmpty()) {
                this.itemModelResolver.updateForTopItem(
                        state.storedItem,
                        stored,
                        ItemDisplayContext.FIXED,
                        entity.getLevel(),
                        null,
                        (int) entity.getBlockPos().asLong());
            }
        }
    }

    @Override
    public void submit(
            final DecoratedPotRenderState raw,
            final PoseStack poseStack,
            final SubmitNodeCollector nodes,
            final CameraRenderState camera) {
        final ShapedDecoratedPotRenderState state = (ShapedDecoratedPotRenderState) raw;
        // A vanilla pot with no soil is drawn exactly as the base renderer draws it. With soil, it
        // is redrawn as classic terracotta using the filled base sprite.
        if (!state.customPot) {
            if (state.substrateState.isAir()) {
                super.submit(raw, poseStack, nodes, camera);
            } else {
                poseStack.pushPose();
                poseStack.mulPose(modelTransformation(state.direction));
                applyWobble(state, poseStack);
                this.renderColored(poseStack, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, state.decorations, null, PotShape.CLASSIC, PotMaterial.TERRACOTTA, 0, true);
                poseStack.popPose();
            }
            // Vanilla pots return here, so they never draw a stored item.
            submitPlanting(state, poseStack, nodes);
            return;
        }

        poseStack.pushPose();
        poseStack.mulPose(modelTransformation(state.direction));
        applyWobble(state, poseStack);
        // The filled base sprite is chosen whenever soil is present, whatever the pot's shape or
        // material.
        this.renderColored(poseStack, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, state.decorations, state.color, state.shape, state.material, 0, !state.substrateState.isAir());
        poseStack.popPose();
        submitPlanting(state, poseStack, nodes);
        submitStoredItem(state, poseStack, nodes);
    }

    /**
     * The early return covers the case where nothing is planted; upperPlantModel is only filled
     * together with plantModel.
     */
    private void submitPlanting(final ShapedDecoratedPotRenderState state, final PoseStack poses, final SubmitNodeCollector nodes) {
        if (state.substrateModel.isEmpty() && state.plantModel.isEmpty()) {
            return;
        }
        final ShapeTransform transform = ShapeTransform.of(state.shape);
        final float top = transform.bodyY;
        if (!state.substrateModel.isEmpty()) {
            poses.pushPose();
            // Soil width is 70% of the body width, clamped to the range 0.38 to 0.82. For CLASSIC,
            // the width is 0.7, which gives an inset of 0.15 on each side. The soil box spans from
            // 0.06 up to max(0.14, 0.998), a height of 0.938. For SQUAT, 1.03 × 0.7 gives 0.721
            // wide, with its top at 0.578.
            final float width = Math.max(0.38F, Math.min(0.82F, transform.bodyX * 0.7F));
            final float bottom = 0.06F;
            final float soilTop = Math.max(bottom + 0.08F, top - 0.002F);
            poses.translate((1.0F - width) * 0.5F, bottom, (1.0F - width) * 0.5F);
            poses.scale(width, soilTop - bottom, width);
            state.substrateModel.submit(poses, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            poses.popPose();
        }
        if (!state.plantModel.isEmpty()) {
            poses.pushPose();
            // These wider or lower shapes get plants enlarged by the factor 1.18, or the larger
            // cactus and generic scales below.
            final boolean large = state.shape == PotShape.WIDE
                    || state.shape == PotShape.SQUAT
                    || state.shape == PotShape.BARREL
                    || state.shape == PotShape.BELL
                    || state.shape == PotShape.TALL_GOBLET;
            final float scale = large ? 1.18F : 1.0F;
            // A curated display sits a quarter block below the body top, never below 0: CLASSIC
            // gives 0.75. Other plants sit just under the top, but no lower than 0.32: CLASSIC
            // gives 0.98, and GOBLET gives 0.64.
            final double baseY = state.curatedPlantModel ? Math.max(0.0, top - 0.25) : Math.max(0.32, top - 0.02);
            // The translate, scale and translate-back sequence scales the plant about the block's
            // vertical centre line, starting from baseY upward.
            poses.translate(0.5, baseY, 0.5);
            if (state.curatedPlantModel) {
                poses.scale(scale, scale, scale);
            } else if (state.plantState.is(Blocks.CACTUS)) {
                // Cactus is narrowed much more than it is shortened, so it stays a slim column.
                // For small shapes it is 0.34 wide by 0.72 high.
                poses.scale(large ? 0.42F : 0.34F, large ? 0.82F : 0.72F, large ? 0.42F : 0.34F);
            } else {
                poses.scale(large ? 0.88F : 0.72F, large ? 0.88F : 0.72F, large ? 0.88F : 0.72F);
            }
            poses.translate(-0.5, 0.0, -0.5);
            state.plantModel.submit(poses, nodes, state.plantingLight, OverlayTexture.NO_OVERLAY, 0);
            if (!state.upperPlantModel.isEmpty()) {
                poses.translate(0.0, 1.0, 0.0);
                state.upperPlantModel.submit(poses, nodes, state.plantingLight, OverlayTexture.NO_OVERLAY, 0);
            }
            poses.popPose();
        }
    }

    private static void submitStoredItem(
            final ShapedDecoratedPotRenderState state,
            final PoseStack poses,
            final SubmitNodeCollector nodes) {
        final ItemStackRenderState item = state.storedItem;
        // Non-glass pots and empty stacks draw nothing, which repeats the check made during
        // extraction.
        if (!state.material.isGlass() || item.isEmpty()) {
            return;
        }
        final ShapeTransform transform = ShapeTransform.of(state.shape);
        final AABB bounds = item.getModelBoundingBox();
        final double centerX = (bounds.minX + bounds.maxX) * 0.5;
        final double centerY = (bounds.minY + bounds.maxY) * 0.5;
        final double centerZ = (bounds.minZ + bounds.maxZ) * 0.5;
        poses.pushPose();
        // The item height is 43% of body height, at least 0.18. CLASSIC gives 0.43, SQUAT 0.249
        // and GOBLET 0.284.
        poses.translate(0.5, Math.max(0.18, transform.bodyY * 0.43), 0.5);
        // The item model is turned 45 degrees about the vertical axis and shrunk to 36%. The final
        // translate puts the centre of its bounding box at the chosen point, so models of any size
        // end up centred in the pot.
        poses.mulPose(Axis.YP.rotationDegrees(45.0F));
        poses.scale(0.36F, 0.36F, 0.36F);
        poses.translate(-centerX, -centerY, -centerZ);
        item.submit(poses, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        poses.popPose();
    }

    /**
     * This is public so that code outside the block entity path can draw a pot with explicit
     * parameters. Body parts are scaled by bodyX and bodyY about the centre line. The neck uses
     * neckX for width but shares bodyY for height.
     */
    public void renderColored(
            final PoseStack poses,
            final SubmitNodeCollector nodes,
            final int light,
            final int overlay,
            final PotDecorations decorations,
            final @Nullable DyeColor color,
            final PotShape shape,
            final PotMaterial material,
            final int outlineColor,
            final boolean filled) {
        final ShapeTransform transform = ShapeTransform.of(shape);
        final SpriteId baseSprite = bodySprite(material, color, filled ? "base_filled" : "base");
        final boolean translucent = material.isGlass();
        poses.pushPose();
        centeredScale(poses, transform.bodyX, transform.bodyY, transform.bodyX);
        renderSides(decorations, poses, nodes, light, color, material);
        // Glass tops and necks are translucent. Sides that carry a sherd are always drawn solid,
        // as handled in submitSide.
        submit(top, baseSprite, poses, nodes, light, 0xFFFFFFFF, translucent);
        // For glass, the bottom is drawn translucent and raised by GLASS_BOTTOM_OFFSET divided by
        // bodyY, so it stays at the same height after the body scale. For WIDE, 0.001953125 / 0.72
        // ≈ 0.00271 in scaled space.
        if (material.isGlass()) {
            poses.pushPose();
            poses.translate(0.0F, GLASS_BOTTOM_OFFSET / transform.bodyY, 0.0F);
            submit(bottom, baseSprite, poses, nodes, light, 0xFFFFFFFF, true);
            poses.popPose();
        } else {
            submit(bottom, baseSprite, poses, nodes, light, 0xFFFFFFFF, false);
        }
        poses.popPose();

        poses.pushPose();
        centeredScale(poses, transform.neckX, transform.bodyY, transform.neckX);
        submit(neck, baseSprite, poses, nodes, light, 0xFFFFFFFF, translucent);
        poses.popPose();
    }

    private static SpriteId coloredSprite(final DyeColor color, final String suffix) {
        return new SpriteId(
                Sheets.DECORATED_POT_SHEET,
                PrettierDecoratedPots.id("entity/decorated_pot/" + color.getName() + "_" + suffix));
    }

    /**
     * Plain terracotta keeps the vanilla base and side sprites, while other suffixes such as
     * "base_filled" come from the mod's namespace. Coloured terracotta uses "<color>_<suffix>".
     * Glass materials use "<material>_<suffix>", and stained glass puts the dye name in front.
     */
    private static SpriteId bodySprite(final PotMaterial material, final @Nullable DyeColor color, final String suffix) {
        return switch (material) {
            case TERRACOTTA -> color == null
                    ? switch (suffix) {
                        case "base" -> Sheets.DECORATED_POT_BASE;
                        case "side" -> Sheets.DECORATED_POT_SIDE;
                        default -> new SpriteId(
                                Sheets.DECORATED_POT_SHEET,
                                PrettierDecoratedPots.id("entity/decorated_pot/" + suffix));
                    }
                    : coloredSprite(color, suffix);
            case GLASS -> materialSprite("glass", suffix);
            case STAINED_GLASS -> materialSprite(color.getName() + "_stained_glass", suffix);
            case TINTED_GLASS -> materialSprite("tinted_glass", suffix);
        };
    }

    private static SpriteId materialSprite(final String material, final String suffix) {
        return new SpriteId(
                Sheets.DECORATED_POT_SHEET,
                PrettierDecoratedPots.id("entity/decorated_pot/" + material + "_" + suffix));
    }

    private static int visibleTint(final DyeColor color) {
        return switch (color) {
            case WHITE -> 0xFFFFFFFF;
            case ORANGE -> 0xFFFFB070;
            case MAGENTA -> 0xFFFF90D0;
            case LIGHT_BLUE -> 0xFFA0D8FF;
            case YELLOW -> 0xFFFFFF90;
            case LIME -> 0xFFC0F080;
            case PINK -> 0xFFFFA8BC;
            case GRAY -> 0xFF989898;
            case LIGHT_GRAY -> 0xFFD0D0D0;
            case CYAN -> 0xFF80D8D8;
            case PURPLE -> 0xFFC090FF;
            case BLUE -> 0xFF849CFF;
            case BROWN -> 0xFFC09070;
            case GREEN -> 0xFF88B878;
            case RED -> 0xFFFF8870;
            case BLACK -> 0xFF686868;
        };
    }

    /**
     * Scales horizontally about the column x = z = 0.5 while keeping y = 0 fixed, so a reshaped
     * pot stays centred and stands on the floor. With x = 0.5, the point x = 1.0 moves to 0.75.
     */
    private static void centeredScale(final PoseStack poses, final float x, final float y, final float z) {
        poses.translate(0.5F, 0.0F, 0.5F);
        poses.scale(x, y, z);
        poses.translate(-0.5F, 0.0F, -0.5F);
    }

    /**
     * Progress outside 0 to 1, or no recorded style, means no wobble. Every rotation pivots around
     * the bottom centre (0.5, 0, 0.5).
     */
    private static void applyWobble(final DecoratedPotRenderState state, final PoseStack poses) {
        if (state.wobbleProgress < 0.0F || state.wobbleProgress > 1.0F || state.wobbleStyle == null) {
            return;
        }
        if (state.wobbleStyle == DecoratedPotBlockEntity.WobbleStyle.POSITIVE) {
            // The positive style covers one full turn of t. It tilts about X by 1.5·(cos t +
            // 0.5)·sin(t/2) and about Z by sin t, with both scaled by 1/64.
            final float t = state.wobbleProgress * Mth.TWO_PI;
            final float x = -1.5F * (Mth.cos(t) + 0.5F) * Mth.sin(t / 2.0F);
            poses.rotateAround(Axis.XP.rotation(x * 0.015625F), 0.5F, 0.0F, 0.5F);
            poses.rotateAround(Axis.ZP.rotation(Mth.sin(t) * 0.015625F), 0.5F, 0.0F, 0.5F);
        } else {
            // The other style swings about Y through one and a half oscillations, with an
            // amplitude of 0.125 radians that falls linearly to zero. At progress 0.5, sin(−1.5π)
            // = 1, so the angle is 0.125 × 0.5 = 0.0625.
            final float angle = Mth.sin(-state.wobbleProgress * 3.0F * Mth.PI) * 0.125F * (1.0F - state.wobbleProgress);
            poses.rotateAround(Axis.YP.rotation(angle), 0.5F, 0.0F, 0.5F);
        }
    }

    /**
     * Each of the four side parts takes its texture from the matching slot in the decorations.
     */
    private void renderSides(
            final PotDecorations decorations,
            final PoseStack poses,
            final SubmitNodeCollector nodes,
            final int light,
            final @Nullable DyeColor color,
            final PotMaterial material) {
        submitSide(this.front, decorations.front(), poses, nodes, light, color, material);
        submitSide(this.back, decorations.back(), poses, nodes, light, color, material);
        submitSide(this.left, decorations.left(), poses, nodes, light, color, material);
        submitSide(this.right, decorations.right(), poses, nodes, light, color, material);
    }

    private void submitSide(
            final ModelPart part,
            final Optional<Item> decoration,
            final PoseStack poses,
            final SubmitNodeCollector nodes,
            final int light,
            final @Nullable DyeColor color,
            final PotMaterial material) {
        // An undecorated side uses the material's side sprite and follows the material's
        // translucency. A decorated side always uses the sherd sprite and is drawn solid.
        if (decoration.isEmpty()) {
            submit(part, bodySprite(material, color, "side"), poses, nodes, light, 0xFFFFFFFF, material.isGlass());
        } else {
            submit(part, sideSprite(decoration), poses, nodes, light, 0xFFFFFFFF, false);
        }
    }

    private void submit(
            final ModelPart part,
            final SpriteId spriteId,
            final PoseStack poses,
            final SubmitNodeCollector nodes,
            final int light,
            final int tint,
            final boolean translucent) {
        final TextureAtlasSprite sprite = this.sprites.get(spriteId);
        // Translucent parts use the culling item-target translucent type, and all others use the
        // solid entity type. Both are drawn with an all-white tint and no overlay.
        final RenderType type = spriteId.renderType(translucent ? RenderTypes::entityTranslucentCullItemTarget : RenderTypes::entitySolid);
        nodes.submitModelPart(part, poses, type, light, OverlayTexture.NO_OVERLAY, sprite, tint, null, 0);
    }

    /**
     * Holds per-shape multipliers relative to the vanilla pot: bodyX and bodyY scale the body, and
     * neckX sets the neck width. For example, SQUAT is 1.03 wide and 0.58 high, so its soil, plant
     * and stored item all sit lower.
     */
    private record ShapeTransform(float bodyX, float bodyY, float neckX, float neckScaleY, float neckY) {
        static ShapeTransform of(final PotShape shape) {
            return switch (shape) {
                case CLASSIC -> new ShapeTransform(1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
                case TALL -> new ShapeTransform(0.78F, 1.0F, 0.70F, 1.18F, -0.10F);
                case WIDE -> new ShapeTransform(1.12F, 0.72F, 1.08F, 0.78F, 0.20F);
                case SLENDER -> new ShapeTransform(0.62F, 0.96F, 0.55F, 1.15F, -0.04F);
                case SQUAT -> new ShapeTransform(1.03F, 0.58F, 0.90F, 0.72F, 0.30F);
                case AMPHORA -> new ShapeTransform(0.88F, 0.92F, 0.52F, 1.28F, -0.08F);
                case URN -> new ShapeTransform(0.98F, 0.78F, 0.74F, 1.20F, 0.10F);
                case GOBLET -> new ShapeTransform(0.72F, 0.66F, 1.18F, 0.70F, 0.32F);
                case TALL_GOBLET -> new ShapeTransform(1.03F, 0.92F, 1.18F, 1.00F, 0.02F);
                case BARREL -> new ShapeTransform(1.08F, 0.82F, 1.00F, 0.68F, 0.22F);
                case BELL -> new ShapeTransform(1.10F, 0.72F, 0.58F, 1.08F, 0.18F);
                case VASE -> new ShapeTransform(0.68F, 0.94F, 0.46F, 1.42F, -0.14F);
            };
        }
    }
}

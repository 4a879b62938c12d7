/*
 * Item-model special renderer that draws a pot item through ShapedDecoratedPotRenderer. Dye color,
 * shape and material are fixed once per item model when it is baked, and the sherd decorations are
 * read from each stack. register() maps the "colored_decorated_pot" type id to Unbaked.MAP_CODEC,
 * so it must run before item models are loaded. Baking then resolves the strings and builds one
 * renderer per model; extractArgument and submit pass each stack's decorations through to it.
 */
package com.syvano.prettierdecoratedpots.client.render;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.block.PotMaterial;
import com.syvano.prettierdecoratedpots.block.PotShape;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.PotDecorations;

import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public final class ColoredPotItemSpecialRenderer implements SpecialModelRenderer<PotDecorations> {
    private final ShapedDecoratedPotRenderer renderer;
    /**
     * Null means no dye, taken from an absent "color" field in Unbaked.
     */
    private final @Nullable DyeColor color;
    private final PotShape shape;
    private final PotMaterial material;

    private ColoredPotItemSpecialRenderer(ShapedDecoratedPotRenderer renderer, @Nullable DyeColor color, PotShape shape, PotMaterial material) {
        this.renderer = renderer;
        this.color = color;
        this.shape = shape;
        this.material = material;
    }

    public static void register() {
        SpecialModelRenderers.ID_MAPPER.put(PrettierDecoratedPots.id("colored_decorated_pot"), Unbaked.MAP_CODEC);
    }

    @Override
    public @Nullable PotDecorations extractArgument(ItemStack stack) {
        // Returns null when the stack carries no pot decorations component; submit replaces that
        // with PotDecorations.EMPTY.
        return stack.get(DataComponents.POT_DECORATIONS);
    }

    @Override
    public void submit(@Nullable PotDecorations decorations, PoseStack poses, SubmitNodeCollector nodes, int light, int overlay, boolean foil, int outlineColor) {
        renderer.renderColored(poses, nodes, light, overlay, Objects.requireNonNullElse(decorations, PotDecorations.EMPTY), color, shape, material, outlineColor, false);
    }

    public void getExtents(Consumer<Vector3fc> output) {
        // Bounds are delegated, so they come from the shaped renderer rather than from this item's
        // shape.
        renderer.getExtents(output);
    }

    /**
     * Shape and material stay raw strings until bake, where PotShape.byId and PotMaterial.byId
     * resolve them. For example, {"shape":"wide"} with no material decodes to material
     * "terracotta" and an empty color.
     */
    public record Unbaked(Optional<DyeColor> color, String shape, String material) implements SpecialModelRenderer.Unbaked<PotDecorations> {
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DyeColor.CODEC.optionalFieldOf("color").forGetter(Unbaked::color),
            Codec.STRING.fieldOf("shape").forGetter(Unbaked::shape),
            Codec.STRING.optionalFieldOf("material", "terracotta").forGetter(Unbaked::material)
        ).apply(instance, Unbaked::new));

        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public ColoredPotItemSpecialRenderer bake(BakingContext context) {
            // Each baked item model gets its own ShapedDecoratedPotRenderer built from the baking
            // context.
            return new ColoredPotItemSpecialRenderer(new ShapedDecoratedPotRenderer(context), color.orElse(null), PotShape.byId(shape), PotMaterial.byId(material));
        }
    }
}

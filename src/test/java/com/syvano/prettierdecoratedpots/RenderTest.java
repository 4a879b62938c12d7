/*
 * Checks the client-side drawing of pots in three parts: the renderer registered for the vanilla
 * decorated pot block entity type, the item special model, and the block model that merges static
 * plants into the pot's mesh. The draw helper runs the renderer's extract step and then its submit
 * step into a fresh collector, and returns that collector's submissions. The describe helper turns
 * each submission into a string, so a whole draw can be compared as a list. The tests cover
 * textures for material, color and sherds, the drawing of contents and plant kinds, wobble,
 * decoding item models from JSON, geometry keys, and the per-tick refresh of planted pots.
 */
package com.syvano.prettierdecoratedpots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.syvano.prettierdecoratedpots.block.PotShape;
import com.syvano.prettierdecoratedpots.client.render.PlantedPotBlockModel;
import com.syvano.prettierdecoratedpots.client.render.ShapedDecoratedPotRenderState;
import com.syvano.prettierdecoratedpots.client.render.ShapedDecoratedPotRenderer;
import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingData;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;
import com.syvano.prettierdecoratedpots.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderTest {
    private static final String POT = "entity/decorated_pot/";
    private static ShapedDecoratedPotRenderer renderer;
    private static PotDecorations sherds;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        Host.start();
        // Looks up the renderer registered for the vanilla decorated pot type; the cast throws
        // unless that registration makes a ShapedDecoratedPotRenderer.
        renderer = (ShapedDecoratedPotRenderer) BlockEntityRendererRegistry.PROVIDERS.get(BlockEntityTypes.DECORATED_POT).create(Host.rendererContext());
        // Brick first and fourth, with the angler second and the red angler third, so each test
        // can tell the two sherd textures apart.
        sherds = new PotDecorations(Items.BRICK, Host.item("angler_pottery_sherd"), ModItems.coloredSherd(DyeColor.RED, "angler"), Items.BRICK);
    }

    private static DecoratedPotBlockEntity pot(Level level, Block block, Block substrate, Block plant) {
        ItemStack from = new ItemStack(Items.DECORATED_POT);
        from.set(DataComponents.POT_DECORATIONS, sherds);
        DecoratedPotBlockEntity pot = Host.place(level, block.defaultBlockState(), from);
        // Substrate and plant go straight onto the attachment; AIR in either place stands for
        // empty in these tests.
        pot.setAttached(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY.withSubstrate(substrate).withPlant(plant));
        return pot;
    }

    private static List<SubmitNodeCollector.Submission> draw(DecoratedPotBlockEntity pot, float partialTick) {
        ShapedDecoratedPotRenderState state = renderer.createRenderState();
        // The camera position is the origin, and partialTick is the only input the wobble test
        // varies.
        renderer.extractRenderState(pot, state, partialTick, new Vec3(0, 0, 0), null);
        SubmitNodeCollector nodes = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), nodes, new CameraRenderState());
        return nodes.submissions;
    }

    /** Each submission as "model sprite render-type", the sprite and render type left out for block and item models. */
    private static List<String> describe(List<SubmitNodeCollector.Submission> submissions) {
        // Block and item models have no sprite, so their entry is just the model's string, such as
        // "minecraft:dirt".
        return submissions.stream().map(s -> s.sprite() == null ? s.model().toString()
            : s.model() + " " + s.sprite().id().texture() + " " + s.renderType().name()).toList();
    }

    @Test
    void potsInTheWorldDrawWithTheirMaterialColorSherdsAndContents() {
        Level level = new Level(true);
        // An empty vanilla pot draws seven parts: neck, top and bottom with the base texture, and
        // four sides, where only the left shows the angler pattern; the red sherd on the right
        // falls back to the plain side.
        assertEquals(List.of("neck minecraft:" + POT + "decorated_pot_base entity_solid", "top minecraft:" + POT + "decorated_pot_base entity_solid",
                "bottom minecraft:" + POT + "decorated_pot_base entity_solid", "front minecraft:" + POT + "decorated_pot_side entity_solid",
                "back minecraft:" + POT + "decorated_pot_side entity_solid", "left minecraft:" + POT + "angler_pottery_pattern entity_solid",
                "right minecraft:" + POT + "decorated_pot_side entity_solid"),
            describe(draw(pot(level, Blocks.DECORATED_POT, Blocks.AIR, Blocks.AIR), 0)));
        List<String> filled = describe(draw(pot(level, Blocks.DECORATED_POT, Blocks.DIRT, Blocks.AIR), 0));
        // With a substrate the top moves to index 4 and uses the filled base texture, and the dirt
        // block model is drawn at index 7, after the seven pot parts.
        assertEquals(List.of("top prettierdecoratedpots:" + POT + "base_filled entity_solid", "minecraft:dirt"), List.of(filled.get(4), filled.get(7)));

        List<SubmitNodeCollector.Submission> tall = draw(pot(level, ModBlocks.get(PotShape.TALL, DyeColor.RED).block(), Blocks.AIR, Blocks.AIR), 0);
        // A red tall pot draws its sides first, then top, bottom and neck, with every brick
        // texture in red and its colored sherd drawn with the red pattern.
        assertEquals(List.of("front prettierdecoratedpots:" + POT + "red_side entity_solid", "back prettierdecoratedpots:" + POT + "red_side entity_solid",
                "left minecraft:" + POT + "angler_pottery_pattern entity_solid", "right prettierdecoratedpots:" + POT + "red_angler_pottery_pattern entity_solid",
                "top prettierdecoratedpots:" + POT + "red_base entity_solid", "bottom prettierdecoratedpots:" + POT + "red_base entity_solid",
                "neck prettierdecoratedpots:" + POT + "red_base entity_solid"), describe(tall));
        // m00 is the x scale of a part's pose, so in this shape the top is drawn at 0.78 and the
        // neck at 0.70.
        assertEquals(0.78F, tall.get(4).pose().m00(), 1e-6);
        assertEquals(0.70F, tall.get(6).pose().m00(), 1e-6);

        DecoratedPotBlockEntity glass = pot(level, ModBlocks.stainedGlass(PotShape.SQUAT, DyeColor.BLUE).block(), Blocks.AIR, Blocks.AIR);
        glass.setTheItem(new ItemStack(Items.GLASS));
        List<String> drawn = describe(draw(glass, 0));
        // Stained glass pots use the translucent render type, and the item stored inside is drawn
        // as the eighth submission.
        assertEquals("front prettierdecoratedpots:" + POT + "blue_stained_glass_side entity_translucent_cull_item_target", drawn.get(0));
        assertEquals("1 minecraft:glass", drawn.get(7));
        DecoratedPotBlockEntity vanilla = pot(level, Blocks.DECORATED_POT, Blocks.AIR, Blocks.AIR);
        vanilla.setTheItem(new ItemStack(Items.GLASS));
        // A vanilla pot holding the same glass still draws only its seven parts, so the stored
        // item is shown only in glass pots.
        assertEquals(7, draw(vanilla, 0).size());
    }

    @Test
    void plantsDrawByKindAndWobbleTurnsThePot() {
        Level level = new Level(true);
        List<String> poppy = describe(draw(pot(level, Blocks.DECORATED_POT, Blocks.DIRT, Host.block("poppy")), 0));
        // A poppy adds nothing after the dirt, because static plants are drawn in the block mesh
        // rather than by this renderer.
        assertEquals(List.of("minecraft:dirt"), poppy.subList(7, poppy.size()));
        assertEquals("prettierdecoratedpots:display_cactus", describe(draw(pot(level, Blocks.DECORATED_POT, Blocks.DIRT, Blocks.CACTUS), 0)).get(8));
        List<SubmitNodeCollector.Submission> peony = draw(pot(level, ModBlocks.plain(PotShape.WIDE).block(), Blocks.AIR, Host.block("peony")), 0);
        // A peony is drawn as its lower and upper halves, with the upper one raised 0.88 along y,
        // since m31 is the y translation.
        assertEquals(List.of("minecraft:peony{half=LOWER}", "minecraft:peony{half=UPPER}"), describe(peony.subList(7, 9)));
        assertEquals(0.88F, peony.get(8).pose().m31() - peony.get(7).pose().m31(), 1e-6);

        DecoratedPotBlockEntity pot = pot(level, Blocks.DECORATED_POT, Blocks.DIRT, Blocks.AIR);
        var still = draw(pot, 0).get(0).pose();
        pot.wobble(DecoratedPotBlockEntity.WobbleStyle.POSITIVE);
        // Wobble changes the pose three ticks in for both styles, and by tick 12 the pose is back
        // to still, so the wobble is over by then.
        assertNotEquals(still, draw(pot, 3).get(0).pose());
        pot.wobble(DecoratedPotBlockEntity.WobbleStyle.NEGATIVE);
        assertNotEquals(still, draw(pot, 3).get(0).pose());
        assertEquals(still, draw(pot, 12).get(0).pose());
    }

    @Test
    void itemModelsDecodeBakeAndDrawTheStacksDecorations() {
        String type = "{\"type\": \"prettierdecoratedpots:colored_decorated_pot\", ";
        SpecialModelRenderer.BakingContext context = new SpecialModelRenderer.BakingContext(new EntityModelSet(), TextureAtlasSprite::new);
        @SuppressWarnings("unchecked")
        SpecialModelRenderer<PotDecorations> goblet = (SpecialModelRenderer<PotDecorations>) SpecialModelRenderers
            .decode(JsonParser.parseString(type + "\"shape\": \"goblet\", \"color\": \"lime\"}").getAsJsonObject()).bake(context);
        ItemStack stack = new ItemStack(ModBlocks.get(PotShape.GOBLET, DyeColor.LIME).item());
        stack.set(DataComponents.POT_DECORATIONS, sherds);
        SubmitNodeCollector nodes = new SubmitNodeCollector();
        goblet.submit(goblet.extractArgument(stack), new PoseStack(), nodes, 0, 0, false, 0);
        List<String> drawn = describe(nodes.submissions);
        assertEquals("left minecraft:" + POT + "angler_pottery_pattern entity_solid", drawn.get(2));
        assertEquals("top prettierdecoratedpots:" + POT + "lime_base entity_solid", drawn.get(4));
        assertEquals(0.72F, nodes.submissions.get(4).pose().m00(), 1e-6);

        // A missing shape fails while decoding, but an unknown shape such as "cube" decodes and
        // fails only when it is baked.
        assertThrows(JsonParseException.class, () -> SpecialModelRenderers.decode(JsonParser.parseString(type + "\"color\": \"red\"}").getAsJsonObject()));
        SpecialModelRenderer.Unbaked<?> unknown = SpecialModelRenderers.decode(JsonParser.parseString(type + "\"shape\": \"cube\"}").getAsJsonObject());
        assertThrows(IllegalArgumentException.class, () -> unknown.bake(context));
    }

    @Test
    void staticPlantsJoinThePotsMeshAndAreRefreshedEachTick() {
        Level level = new Level(true);
        BlockState wide = ModBlocks.get(PotShape.WIDE, DyeColor.RED).block().defaultBlockState();
        DecoratedPotBlockEntity pot = pot(level, wide.getBlock(), Blocks.DIRT, Host.block("poppy"));
        BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(wide);
        QuadEmitter emitter = new QuadEmitter();
        model.emitQuads(emitter, level, Host.POS, wide, null, direction -> false);
        // A poppy over dirt in a wide red pot adds four quads to the block mesh.
        assertEquals(4, emitter.emitted.size());
        // The expected values work out to 0.5 - 0.59 = -0.09 and 0.47 + 1.18 = 1.65.
        assertEquals(0.5F - 0.5F * 1.18F, emitter.emitted.get(2)[0], 1e-6);
        assertEquals(0.72F - 0.25F + 1.18F, emitter.emitted.get(2)[4], 1e-6);
        // The material flags are 3 with a static plant and 1 with a cactus.
        assertEquals(3, model.materialFlags(level, Host.POS, wide, null));

        PlantedPotBlockModel planted = (PlantedPotBlockModel) model;
        Object key = planted.createGeometryKey(level, Host.POS, wide, null);
        Level other = new Level(true);
        pot(other, wide.getBlock(), Blocks.AIR, Host.block("poppy"));
        // A pot with no substrate gets the same geometry key as the one over dirt, so the
        // substrate is not part of the key, while a different shape changes it.
        assertEquals(key, planted.createGeometryKey(other, Host.POS, wide, null));
        BlockState tall = ModBlocks.get(PotShape.TALL, DyeColor.RED).block().defaultBlockState();
        assertNotEquals(key, planted.createGeometryKey(other, Host.POS, tall, null));
        pot(other, wide.getBlock(), Blocks.DIRT, Blocks.CACTUS);
        // A cactus gives a null key, the same case in which the renderer draws the display cactus
        // model itself.
        assertNull(planted.createGeometryKey(other, Host.POS, wide, null));
        assertEquals(1, model.materialFlags(other, Host.POS, wide, null));

        Minecraft client = Minecraft.getInstance();
        client.level = level;
        draw(pot, 0);
        // After a draw, each end-of-tick queues a block update at the pot, two ticks giving two
        // updates.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(List.of(Host.POS, Host.POS), level.blockUpdates);
        // Once a tick sees the pot empty it stops refreshing it, and replanting adds no update
        // until the pot is drawn again.
        pot.setAttached(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        pot.setAttached(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY.withPlant(Host.block("poppy")));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(2, level.blockUpdates.size());

        draw(pot, 0);
        client.level = null;
        // The test expects a tick with no client level to drop what the last draw recorded, so the
        // next tick, with the level back, queues nothing.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.level = level;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(2, level.blockUpdates.size());
    }
}

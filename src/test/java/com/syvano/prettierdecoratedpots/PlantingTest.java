/*
 * Drives pot planting through the registered use-block callback, and checks block breaking,
 * outline shapes, light, pick-block, saving and syncing. Each test builds its own Level, using
 * false for the server side and true for the client side, and places a pot at Host.POS. The
 * planting state is the POT_PLANTING attachment, read with PotPlantingData.EMPTY as the default
 * when the attachment is absent. A sneaking player first adds a substrate, then a plant, and
 * empty-handed sneak use takes them back plant first. Breaking a pot in survival drops its
 * contents along with either the whole pot or its pieces.
 */
package com.syvano.prettierdecoratedpots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.syvano.prettierdecoratedpots.block.ColoredDecoratedPotBlock;
import com.syvano.prettierdecoratedpots.block.PotShape;
import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingData;
import com.syvano.prettierdecoratedpots.registry.ModBlocks;

import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlantingTest {
    private static Item angler;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        Host.start();
        angler = Host.item("angler_pottery_sherd");
    }

    /**
     * The held stack goes into the main hand before the callback runs, so the handler sees it
     * exactly as a player would hold it; the result is what the callback returns, with the hit
     * always at Host.POS.
     */
    private static InteractionResult use(Player player, Level level, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(Host.POS));
    }

    private static Player sneaking(Level level) {
        // The tests expect planting to act only while the player sneaks; useBranches shows that a
        // player who is not sneaking gets PASS.
        Player player = new Player(level);
        player.setShiftKeyDown(true);
        return player;
    }

    private static PotPlantingData planting(DecoratedPotBlockEntity pot) {
        // A pot that was never planted has no attachment, and this default makes it read as EMPTY
        // so it can be compared with equals.
        return pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
    }

    private static ItemStack potItem(PotDecorations decorations) {
        // Host.place copies the decorations from this stack into the placed pot's block entity.
        ItemStack from = new ItemStack(Items.DECORATED_POT);
        from.set(DataComponents.POT_DECORATIONS, decorations);
        return from;
    }

    private static DecoratedPotBlockEntity planted(Level level, BlockState state, PotDecorations decorations) {
        DecoratedPotBlockEntity pot = Host.place(level, state, potItem(decorations));
        // Sets dirt and poppy directly on the attachment, skipping the use callback, so the break
        // and render tests start from a known planted state.
        pot.setAttached(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY.withSubstrate(Blocks.DIRT).withPlant(Host.block("poppy")));
        return pot;
    }

    /** Breaks the pot in survival and lists the drops. */
    private static List<String> drops(Level level, BlockState state, boolean planted, PotDecorations decorations) {
        if (planted) planted(level, state, decorations);
        else Host.place(level, state, potItem(decorations));
        // Clearing first makes the returned list hold only the drops from this one break, in the
        // format "count id".
        level.droppedItems.clear();
        level.destroyBlock(Host.POS, new Player(level));
        return level.droppedItems.stream().map(ItemStack::toString).toList();
    }

    @Test
    void sneakUseFillsPlantsAndTakesBackInOrder() {
        Level level = new Level(false);
        BlockState red = ModBlocks.get(PotShape.TALL, DyeColor.RED).block().defaultBlockState();
        DecoratedPotBlockEntity pot = Host.place(level, red, ItemStack.EMPTY);
        Player player = sneaking(level);
        // Starting with two dirt shows that exactly one item was used when one is left afterwards.
        ItemStack dirt = new ItemStack(Blocks.DIRT, 2);

        assertEquals(InteractionResult.SUCCESS, use(player, level, dirt));
        assertEquals(1, dirt.getCount());
        assertEquals(InteractionResult.SUCCESS, use(player, level, Host.stack("poppy")));
        assertEquals(PotPlantingData.EMPTY.withSubstrate(Blocks.DIRT).withPlant(Host.block("poppy")), planting(pot));
        BlockState state = level.getBlockState(Host.POS);
        assertTrue(state.getValue(ColoredDecoratedPotBlock.FILLED) && state.getValue(ColoredDecoratedPotBlock.PLANTED));
        // The same block entity survives the FILLED and PLANTED state changes, so the attachment
        // on it is kept.
        assertSame(pot, level.getBlockEntity(Host.POS));

        // Empty-handed sneak use takes the plant back first, then the substrate, and a third use
        // has nothing left and returns PASS.
        assertEquals(InteractionResult.SUCCESS, use(player, level, ItemStack.EMPTY));
        assertFalse(level.getBlockState(Host.POS).getValue(ColoredDecoratedPotBlock.PLANTED));
        assertEquals(InteractionResult.SUCCESS, use(player, level, ItemStack.EMPTY));
        assertFalse(level.getBlockState(Host.POS).getValue(ColoredDecoratedPotBlock.FILLED));
        assertEquals(InteractionResult.PASS, use(player, level, ItemStack.EMPTY));
        // Poppy lands in the first slot and dirt in the second because they come back in that
        // order.
        assertEquals("[1 minecraft:poppy, 1 minecraft:dirt]", player.inventory.subList(0, 2).toString());
        assertEquals(PotPlantingData.EMPTY, planting(pot));
        // Four block updates, one for each of the four uses that returned SUCCESS.
        assertEquals(4, level.blockUpdates.size());
    }

    @Test
    void useBranches() {
        Level level = new Level(false);
        DecoratedPotBlockEntity pot = Host.place(level, Blocks.DECORATED_POT.defaultBlockState(), ItemStack.EMPTY);
        Player player = sneaking(level);
        // On an empty vanilla pot, a sneak use with glass fails while a brick passes, so the two
        // items are handled differently.
        assertEquals(InteractionResult.FAIL, use(player, level, new ItemStack(Items.GLASS)));
        assertEquals(InteractionResult.PASS, use(player, level, Host.stack("brick")));
        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.PASS, use(player, level, new ItemStack(Blocks.DIRT)));
        player.setShiftKeyDown(true);
        // instabuild makes the player creative, and the dirt count stays at 1 because creative
        // planting uses up no items.
        player.getAbilities().instabuild = true;
        ItemStack dirt = new ItemStack(Blocks.DIRT);
        assertEquals(InteractionResult.SUCCESS, use(player, level, dirt));
        assertEquals(1, dirt.getCount());
        // Once the pot is filled, glass returns PASS instead of FAIL.
        assertEquals(InteractionResult.PASS, use(player, level, new ItemStack(Items.GLASS)));
        assertEquals(InteractionResult.SUCCESS, use(player, level, Host.stack("peony")));
        assertEquals(Host.block("peony"), planting(pot).plant());
        // A second plant is refused while one is already planted.
        assertEquals(InteractionResult.PASS, use(player, level, Host.stack("poppy")));
        // The vanilla pot's block state stays the default, because planting a vanilla pot lives
        // only in the attachment.
        assertSame(Blocks.DECORATED_POT.defaultBlockState(), level.getBlockState(Host.POS));

        // With every slot full of bricks there is no room for the peony, so taking it back drops
        // it into the world.
        Collections.fill(player.inventory, new ItemStack(Items.BRICK, 64));
        assertEquals(InteractionResult.SUCCESS, use(player, level, ItemStack.EMPTY));
        assertEquals("[1 minecraft:peony]", level.droppedItems.toString());

        Level client = new Level(true);
        DecoratedPotBlockEntity clientPot = Host.place(client, Blocks.DECORATED_POT.defaultBlockState(), ItemStack.EMPTY);
        // On a client level the use reports SUCCESS but the attachment stays EMPTY, so only the
        // server side changes the planting.
        assertEquals(InteractionResult.SUCCESS, use(sneaking(client), client, new ItemStack(Blocks.DIRT)));
        assertEquals(PotPlantingData.EMPTY, planting(clientPot));
    }

    @Test
    void breakingAPlantedVanillaPotDropsAndClearsItInSurvivalOnly() {
        Level level = new Level(false);
        DecoratedPotBlockEntity pot = planted(level, Blocks.DECORATED_POT.defaultBlockState(), PotDecorations.EMPTY);
        // A survival break drops the poppy, then the dirt, then the pot, and clears the
        // attachment.
        level.destroyBlock(Host.POS, new Player(level));
        assertEquals("[1 minecraft:poppy, 1 minecraft:dirt, 1 minecraft:decorated_pot]", level.droppedItems.toString());
        assertEquals(PotPlantingData.EMPTY, planting(pot));

        level.droppedItems.clear();
        pot = planted(level, Blocks.DECORATED_POT.defaultBlockState(), PotDecorations.EMPTY);
        Player creative = new Player(level);
        creative.getAbilities().instabuild = true;
        // A creative break drops nothing and leaves the plant in the attachment.
        level.destroyBlock(Host.POS, creative);
        assertEquals(List.of(), level.droppedItems);
        assertTrue(planting(pot).hasPlant());
    }

    @Test
    void modPotDropsFollowCrackingMaterialShapeAndDecorations() {
        Level level = new Level(false);
        PotDecorations leftSherd = new PotDecorations(Items.BRICK, angler, Items.BRICK, Items.BRICK);
        BlockState glass = ModBlocks.glass(PotShape.WIDE).block().defaultBlockState().setValue(DecoratedPotBlock.CRACKED, true);
        // A cracked glass pot drops nothing at all, not even the poppy and dirt planted in it.
        assertEquals(List.of(), drops(level, glass, true, leftSherd));
        BlockState wideRed = ModBlocks.get(PotShape.WIDE, DyeColor.RED).block().defaultBlockState().setValue(DecoratedPotBlock.CRACKED, true);
        // Broken cracked, a bare wide pot gives 5 of its colored brick, while a plain slender pot
        // gives 2 plain bricks, so the count depends on the shape.
        assertEquals(List.of("5 prettierdecoratedpots:red_brick"), drops(level, wideRed, false, PotDecorations.EMPTY));
        BlockState slender = ModBlocks.plain(PotShape.SLENDER).block().defaultBlockState().setValue(DecoratedPotBlock.CRACKED, true);
        assertEquals(List.of("2 minecraft:brick"), drops(level, slender, false, PotDecorations.EMPTY));
        // With a sherd on the left, the angler takes the second place and red bricks fill the
        // rest, still 5 items in total like the bare wide pot.
        assertEquals(List.of("1 prettierdecoratedpots:red_brick", "1 minecraft:angler_pottery_sherd", "1 prettierdecoratedpots:red_brick",
            "1 prettierdecoratedpots:red_brick", "1 prettierdecoratedpots:red_brick"), drops(level, wideRed, false, leftSherd));

        ModBlocks.PotEntry tinted = ModBlocks.tintedGlass(PotShape.URN);
        // An uncracked pot drops whole and comes first, before the poppy and dirt.
        assertEquals(List.of("1 " + tinted.item(), "1 minecraft:poppy", "1 minecraft:dirt"),
            drops(level, tinted.block().defaultBlockState(), true, leftSherd));
        // The whole pot item keeps the decorations the pot was placed with.
        assertEquals(leftSherd, level.droppedItems.get(0).get(DataComponents.POT_DECORATIONS));
    }

    @Test
    void potBlockShapeLightPickBlockAndDefaults() {
        record Outline(PotShape shape, double width, double height) {}
        // Widths and heights are in sixteenths of a block, so CLASSIC at 14 wide gives 0.875 and
        // BARREL at 14 high gives a top at 0.875.
        for (Outline outline : List.of(new Outline(PotShape.CLASSIC, 14, 16), new Outline(PotShape.TALL, 10, 16),
                new Outline(PotShape.BARREL, 16, 14), new Outline(PotShape.GOBLET, 12, 15), new Outline(PotShape.TALL_GOBLET, 16, 16))) {
            AABB box = ModBlocks.glass(outline.shape()).block().defaultBlockState().getShape(new Level(false), Host.POS).bounds();
            assertEquals(outline.width() / 16, box.maxX - box.minX, 1e-9);
            assertEquals(outline.width() / 16, box.maxZ - box.minZ, 1e-9);
            assertEquals(outline.height() / 16, box.maxY, 1e-9);
            // minX plus maxX equal to 1 means each outline is centered on the block along x.
            assertEquals(1.0, box.minX + box.maxX, 1e-9);
        }
        BlockState tinted = ModBlocks.tintedGlass(PotShape.VASE).block().defaultBlockState();
        // Tinted glass pots block all light and stop skylight, while clear glass pots let both
        // through.
        assertEquals(15, tinted.getLightDampening());
        assertFalse(tinted.propagatesSkylightDown());
        BlockState glass = ModBlocks.glass(PotShape.VASE).block().defaultBlockState();
        assertEquals(0, glass.getLightDampening());
        assertTrue(glass.propagatesSkylightDown());

        Level level = new Level(false);
        ModBlocks.PotEntry blue = ModBlocks.get(PotShape.BELL, DyeColor.BLUE);
        PotDecorations decorations = new PotDecorations(angler, Items.BRICK, Items.BRICK, Items.BRICK);
        planted(level, blue.block().defaultBlockState(), decorations);
        // Pick-block on a planted blue bell pot gives the mod's item, not the vanilla one, and it
        // carries the pot's decorations.
        ItemStack picked = level.getBlockState(Host.POS).getCloneItemStack(level, Host.POS, true);
        assertSame(blue.item(), picked.getItem());
        assertEquals(decorations, picked.get(DataComponents.POT_DECORATIONS));
        assertEquals(false, blue.block().defaultBlockState().getValue(ColoredDecoratedPotBlock.FILLED));
        assertEquals(false, blue.block().defaultBlockState().getValue(ColoredDecoratedPotBlock.PLANTED));
    }

    @Test
    void plantingDataIsSavedLoadedSentAndReceivedUnchanged() {
        Level level = new Level(false);
        DecoratedPotBlockEntity pot = planted(level, Blocks.DECORATED_POT.defaultBlockState(), PotDecorations.EMPTY);
        Level other = new Level(true);
        DecoratedPotBlockEntity loaded = Host.place(other, Blocks.DECORATED_POT.defaultBlockState(), ItemStack.EMPTY);
        // Saving and then loading into a pot on another level gives the same planting data, and so
        // does syncing through a buffer.
        loaded.load(pot.save());
        assertEquals(planting(pot), planting(loaded));

        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        pot.writeSyncedAttachments(buffer, new Player(other));
        DecoratedPotBlockEntity received = Host.place(new Level(true), Blocks.DECORATED_POT.defaultBlockState(), ItemStack.EMPTY);
        received.readSyncedAttachments(buffer);
        assertEquals(planting(pot), planting(received));

        // The substrate id names a block that is not registered, and the test expects it to load
        // as AIR while the poppy still loads, so each field is read on its own.
        loaded.load(JsonParser.parseString("{\"fabric:attachments\": {\"prettierdecoratedpots:pot_planting\":"
            + " {\"substrate\": \"othermod:gone\", \"plant\": \"minecraft:poppy\"}}}").getAsJsonObject());
        assertFalse(planting(loaded).hasSubstrate());
        assertSame(Blocks.AIR, planting(loaded).substrate());
        assertSame(Host.block("poppy"), planting(loaded).plant());
    }
}

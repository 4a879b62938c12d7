/*
 * Handles sneak-clicking a decorated pot to fill it layer by layer: first a substrate block from
 * one tag, then a plant that a flower pot accepts or that another tag lists. An empty hand takes
 * back the top layer. The use callback keeps only sneaking players on decorated pots and hands off
 * to interact. interact reads the attachment, writes a new PotPlantingData on the server only, and
 * calls notifyChanged to save it and refresh the FILLED and PLANTED properties. A separate break
 * hook drops both stored blocks when a survival player breaks a vanilla decorated pot.
 */
package com.syvano.prettierdecoratedpots.planting;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.block.ColoredDecoratedPotBlock;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Adds the shortcut that lets players add and remove a planting substrate or plant from decorated pots.
 */
public final class PotPlantingInteractions {
    /** Blocks that can be planted in addition to those accepted by flower pots. */
    public static final TagKey<Block> EXTRA_PLANTABLES = TagKey.create(Registries.BLOCK,
            PrettierDecoratedPots.id("plantable_in_decorated_pots"));

    /** Blocks that can be placed as a substrate. */
    public static final TagKey<Block> PLANTING_SUBSTRATES = TagKey.create(Registries.BLOCK,
            PrettierDecoratedPots.id("planting_substrates"));

    /** Lazily built from the registered flower pot blocks. */
    private static Set<Block> flowerPotCompatiblePlants;

    private PotPlantingInteractions() {
    }

    public static void initialize() {
        // Returning PASS leaves the click to other handlers and normal block use, so non-sneaking
        // clicks, other blocks and a missing block entity behave as if this callback were absent.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            BlockPos pos = hit.getBlockPos();
            if (!player.isSecondaryUseActive() || !(level.getBlockState(pos).getBlock() instanceof DecoratedPotBlock)) {
                return InteractionResult.PASS;
            }
            if (!(level.getBlockEntity(pos) instanceof DecoratedPotBlockEntity pot)) {
                return InteractionResult.PASS;
            }
            return interact(player, level, pos, pot, player.getItemInHand(hand));
        });

        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            // Only server-side breaks of the vanilla decorated pot state by non-creative players
            // drop the stored blocks. Every path returns true, so the break itself is never
            // cancelled.
            if (level.isClientSide() || player.getAbilities().instabuild
                    || !state.is(Blocks.DECORATED_POT)
                    || !(blockEntity instanceof DecoratedPotBlockEntity pot)) {
                return true;
            }

            PotPlantingData data = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
            drop(level, pos, data.plant());
            drop(level, pos, data.substrate());
            // Clearing after dropping leaves the block entity holding nothing while the break goes
            // on.
            pot.setAttached(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
            return true;
        });
    }

    /** Sneaking with an empty hand clears one layer; sneaking with a block fills the next layer. */
    private static InteractionResult interact(Player player, Level level, BlockPos pos,
            DecoratedPotBlockEntity pot, ItemStack held) {
        PotPlantingData data = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);

        if (held.isEmpty()) {
            // The plant is the top layer, so it is taken before the substrate; an empty pot gives
            // PASS.
            Block removed = data.hasPlant() ? data.plant() : data.substrate();
            if (removed == Blocks.AIR) {
                return InteractionResult.PASS;
            }
            // The client only returns SUCCESS; the server changes the data and hands out the item.
            // Taking the substrate resets to EMPTY because on that branch the plant is already
            // air.
            if (!level.isClientSide()) {
                // Remove the plant first and keep the substrate.
                PotPlantingData updated = data.hasPlant() ? data.withPlant(Blocks.AIR) : PotPlantingData.EMPTY;
                pot.setAttached(ModAttachments.POT_PLANTING, updated);
                giveOrDrop(player, new ItemStack(removed));
                notifyChanged(level, pos, pot);
            }
            return InteractionResult.SUCCESS;
        }

        if (!(held.getItem() instanceof BlockItem blockItem)) {
            return InteractionResult.PASS;
        }
        Block heldBlock = blockItem.getBlock();

        // With no substrate, only blocks in PLANTING_SUBSTRATES are accepted, and any other block
        // gets FAIL rather than PASS, so the click is refused instead of going on to other
        // handling.
        if (!data.hasSubstrate()) {
            if (!heldBlock.defaultBlockState().is(PLANTING_SUBSTRATES)) {
                return InteractionResult.FAIL;
            }
            if (!level.isClientSide()) {
                pot.setAttached(ModAttachments.POT_PLANTING, data.withSubstrate(heldBlock));
                consume(player, held);
                notifyChanged(level, pos, pot);
            }
            return InteractionResult.SUCCESS;
        }

        // A second plant or a block that can't be planted gets PASS, so the click may still go on
        // to the held block's normal use.
        if (data.hasPlant() || !canPlant(heldBlock)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            pot.setAttached(ModAttachments.POT_PLANTING, data.withPlant(heldBlock));
            consume(player, held);
            notifyChanged(level, pos, pot);
        }
        return InteractionResult.SUCCESS;
    }

    private static boolean canPlant(Block block) {
        // A block is plantable if some registered flower pot holds it or if its default state
        // carries the EXTRA_PLANTABLES tag.
        return flowerPotPlants().contains(block) || block.defaultBlockState().is(EXTRA_PLANTABLES);
    }

    /** Collects the plants held by all registered flower pot blocks. */
    private static Set<Block> flowerPotPlants() {
        // Built on the first call and cached afterwards, so blocks registered after that first
        // call are not included.
        if (flowerPotCompatiblePlants == null) {
            Set<Block> result = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Block candidate : BuiltInRegistries.BLOCK) {
                // Pots whose potted block is air are skipped, so air is never treated as
                // plantable.
                if (candidate instanceof FlowerPotBlock pot && pot.getPotted() != Blocks.AIR) {
                    result.add(pot.getPotted());
                }
            }
            flowerPotCompatiblePlants = result;
        }
        return flowerPotCompatiblePlants;
    }

    private static void consume(Player player, ItemStack stack) {
        // Creative players keep the item; otherwise the held stack shrinks by one in place.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    private static void giveOrDrop(Player player, ItemStack stack) {
        // When the inventory can't take the stack, it is dropped at the player instead.
        if (!player.addItem(stack)) {
            player.drop(stack, false);
        }
    }

    private static void drop(Level level, BlockPos pos, Block block) {
        // Air layers are skipped, so an empty layer drops nothing.
        if (block != Blocks.AIR) {
            Block.popResource(level, pos, new ItemStack(block));
        }
    }

    /** Save the attachment and synchronize the filled/planted block state. */
    private static void notifyChanged(Level level, BlockPos pos, DecoratedPotBlockEntity pot) {
        pot.setChanged();
        BlockState state = level.getBlockState(pos);
        PotPlantingData data = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
        BlockState updated = state;
        // Properties are set only when the block has them, so a block without FILLED or PLANTED
        // just gets the save and the client update.
        if (updated.hasProperty(ColoredDecoratedPotBlock.FILLED)) {
            updated = updated.setValue(ColoredDecoratedPotBlock.FILLED, data.hasSubstrate());
        }
        if (updated.hasProperty(ColoredDecoratedPotBlock.PLANTED)) {
            updated = updated.setValue(ColoredDecoratedPotBlock.PLANTED, data.hasPlant());
        }
        // setBlock runs only when a property changed, but sendBlockUpdated runs every time, so
        // clients are told to refresh the pot even when the block state stays the same.
        if (updated != state) {
            state = updated;
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }
        level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
    }
}

// Stand-in for Minecraft (stubs/, not the game's code): a level on the server or client side, holding block states
// and block entities, the items dropped into it and the block updates sent to clients.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

public class Level implements LevelReader {
    /** Item entities spawned in the level, in order. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    /** Positions whose block update was sent to clients (which re-render them), in order. */
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final boolean clientSide;
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** Within the build height. */
    public boolean isLoaded(BlockPos pos) {
        return pos.y() >= -64 && pos.y() < 320;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** A state of the same block keeps its block entity; another block gets a new one if it has one. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        states.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.getBlock() == state.getBlock()) {
            blockEntity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates.add(pos);
    }

    /**
     * A player breaking a block, as the server does it: the before-break event may cancel it; out of
     * creative mode the block's drops are popped; then the block is removed.
     */
    public boolean destroyBlock(BlockPos pos, Player player) {
        BlockState state = getBlockState(pos);
        BlockEntity blockEntity = getBlockEntity(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this, player, pos, state, blockEntity)) {
            return false;
        }
        if (!player.getAbilities().instabuild) {
            LootParams.Builder params = new LootParams.Builder().withParameter(LootContextParams.BLOCK_ENTITY, blockEntity);
            state.getDrops(params).forEach(stack -> Block.popResource(this, pos, stack));
        }
        setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        return true;
    }
}

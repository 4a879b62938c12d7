// Stand-in for Minecraft and Fabric API (stubs/, not their code): a block entity type and the blocks it may exist on.
package net.minecraft.world.level.block.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> validBlocks;

    public BlockEntityType(Block... validBlocks) {
        this.validBlocks = new HashSet<>(List.of(validBlocks));
    }

    public void addValidBlock(Block block) {
        validBlocks.add(block);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }
}

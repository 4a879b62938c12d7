package com.syvano.prettierdecoratedpots.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's pots: a vanilla decorated pot block entity, of the vanilla decorated pot
 * type that {@link com.syvano.prettierdecoratedpots.registry.ModBlocks} lists every pot block under.
 */
public final class ColoredDecoratedPotBlockEntity extends DecoratedPotBlockEntity {
    public ColoredDecoratedPotBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}

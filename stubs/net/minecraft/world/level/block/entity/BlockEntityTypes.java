// Stand-in for Minecraft (stubs/, not the game's code): the vanilla block entity types the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.block.Blocks;

public final class BlockEntityTypes {
    public static final BlockEntityType<DecoratedPotBlockEntity> DECORATED_POT = new BlockEntityType<>(Blocks.DECORATED_POT);

    private BlockEntityTypes() {}
}

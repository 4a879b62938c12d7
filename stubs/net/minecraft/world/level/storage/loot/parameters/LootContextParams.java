// Stand-in for Minecraft (stubs/, not the game's code): the parameters loot is computed from.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class LootContextParams {
    public static final Key<BlockEntity> BLOCK_ENTITY = new Key<>("block_entity");

    private LootContextParams() {}

    public record Key<T>(String name) {
    }
}

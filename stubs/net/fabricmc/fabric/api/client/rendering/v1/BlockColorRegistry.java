// Stand-in for Fabric API (stubs/, not the library): the tint sources registered per block.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.world.level.block.Block;

public final class BlockColorRegistry {
    public static final Map<Block, List<BlockTintSources>> TINTS = new HashMap<>();

    private BlockColorRegistry() {}

    public static void register(List<BlockTintSources> sources, Block... blocks) {
        for (Block block : blocks) TINTS.put(block, sources);
    }
}

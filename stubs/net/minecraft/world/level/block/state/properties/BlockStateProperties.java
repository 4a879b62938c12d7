// Stand-in for Minecraft (stubs/, not the game's code): shared block state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BlockStateProperties {
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half", List.of(DoubleBlockHalf.values()));

    private BlockStateProperties() {}
}

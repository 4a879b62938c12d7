// Stand-in for Minecraft (stubs/, not the game's code): what a block does when the host asks it.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Drops are one stack of the block itself, where the game rolls the block's loot table. Light and
 * skylight depend only on the occlusion flag, and setId ignores its key, which the game stores.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    }

    protected boolean propagatesSkylightDown(BlockState state) {
        return !properties.canOcclude;
    }

    protected int getLightDampening(BlockState state) {
        return properties.canOcclude ? 15 : 0;
    }

    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(state.getBlock());
    }

    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return List.of(new ItemStack(state.getBlock()));
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofLegacyCopy(Block block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.canOcclude = block.properties.canOcclude;
            return copy;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            return this;
        }
    }
}

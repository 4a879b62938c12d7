// Stand-in for Minecraft (stubs/, not the game's code): a block, with its states built from the properties it declares.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    private BlockState defaultState;

    /** Every property starts at its first possible value. */
    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Object> values = new HashMap<>();
        for (Property<?> property : builder.properties()) values.put(property, property.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, values);
    }

    /** A box centred on the block, in sixteenths: width across x and z, from minY to maxY. */
    public static VoxelShape column(double width, double minY, double maxY) {
        double min = (16.0 - width) / 32.0;
        double max = (16.0 + width) / 32.0;
        return new VoxelShape(new AABB(min, minY / 16.0, min, max, maxY / 16.0, max));
    }

    /** Spawns the stack as an item entity, on the server only. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!level.isClientSide() && !stack.isEmpty()) level.droppedItems.add(stack);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}

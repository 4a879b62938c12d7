// Stand-in for Minecraft (stubs/, not the game's code): a block with one value per property. States of a block are
// shared, so setting a value gives the same instance each time.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A state for a new combination of values is made when setValue first asks for it, then kept in a
 * map shared by the block's states; the game builds every combination up front.
 */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;
    private final Map<Map<Property<?>, Object>, BlockState> siblings;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this(block, Map.copyOf(values), new HashMap<>());
    }

    private BlockState(Block block, Map<Property<?>, Object> values, Map<Map<Property<?>, Object>, BlockState> siblings) {
        this.block = block;
        this.values = values;
        this.siblings = siblings;
        siblings.put(values, this);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(BuiltInRegistries.BLOCK.getKey(block));
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " in " + block);
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " in " + block);
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        BlockState state = siblings.get(changed);
        // Any value is accepted here, even one outside the property's possible values, where the
        // game throws IllegalArgumentException.
        return state != null ? state : new BlockState(block, Map.copyOf(changed), siblings);
    }

    public boolean blocksMotion() {
        return block.properties.hasCollision;
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        // A null context is passed where the game passes an empty one.
        return block.getShape(this, level, pos, null);
    }

    public boolean propagatesSkylightDown() {
        return block.propagatesSkylightDown(this);
    }

    public int getLightDampening() {
        return block.getLightDampening(this);
    }

    /** The pick-block stack. */
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
        return block.getCloneItemStack(level, pos, this, includeData);
    }

    public List<ItemStack> getDrops(LootParams.Builder params) {
        return block.getDrops(this, params);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}

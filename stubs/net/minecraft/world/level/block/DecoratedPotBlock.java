// Stand-in for Minecraft (stubs/, not the game's code): the decorated pot block, with its loot step standing in for
// the pot loot tables: a cracked pot gives the dynamic drops registered for it, an intact one its own item with its decorations.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class DecoratedPotBlock extends Block implements EntityBlock {
    public static final BooleanProperty CRACKED = BooleanProperty.create("cracked");

    public DecoratedPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CRACKED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DecoratedPotBlockEntity(pos, state);
    }

    /** The decorated pot item with this pot's decorations. */
    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack stack = new ItemStack(Items.DECORATED_POT);
        if (level.getBlockEntity(pos) instanceof DecoratedPotBlockEntity pot) {
            stack.set(DataComponents.POT_DECORATIONS, pot.getDecorations());
        }
        return stack;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        if (state.getValue(CRACKED)) {
            params.dynamicDrops().values().forEach(drop -> drop.add(drops::add));
        } else if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof DecoratedPotBlockEntity pot) {
            ItemStack stack = new ItemStack(this);
            stack.set(DataComponents.POT_DECORATIONS, pot.getDecorations());
            drops.add(stack);
        }
        return drops;
    }
}

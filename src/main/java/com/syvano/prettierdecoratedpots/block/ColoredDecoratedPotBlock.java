package com.syvano.prettierdecoratedpots.block;

import com.syvano.prettierdecoratedpots.PrettierDecoratedPots;
import com.syvano.prettierdecoratedpots.planting.ModAttachments;
import com.syvano.prettierdecoratedpots.planting.PotPlantingData;
import com.syvano.prettierdecoratedpots.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Subclass of the vanilla decorated pot that adds a color, a shape and a material
 * to our custom pots.
 *
 * Adds the "filled" and "planted" blockstate properties, gives each pot an outline
 * based on its shape, makes tinted glass pots block light and makes cracked glass
 * pots drop nothing.
 *
 * Also handle case where the pot is dropped while planted (drop the plant and the substrate)
 * or while undecorated (drop extra crafting pieces).
 *
 */
public final class ColoredDecoratedPotBlock extends DecoratedPotBlock {
    /**
     * Both properties are added in createBlockStateDefinition and default to false in the
     * constructor.
     */
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");
    public static final BooleanProperty PLANTED = BooleanProperty.create("planted");

    public static final Identifier COLORED_SHARDS_DROP_ID = PrettierDecoratedPots.id("pot_pieces");

    private final @Nullable DyeColor color;
    private final PotShape shape;
    private final PotMaterial material;
    private final VoxelShape outline;

    public ColoredDecoratedPotBlock(BlockBehaviour.Properties properties, @Nullable DyeColor color, PotShape shape, PotMaterial material) {
        super(properties);
        this.color = color;
        this.shape = shape;
        this.material = material;
        // The shape never changes per block, so the outline is computed once and reused for every
        // state.
        this.outline = shapeFor(shape);

        // New pots start neither filled nor planted. Inherited properties keep the defaults set by
        // the vanilla constructor.
        registerDefaultState(defaultBlockState()
                .setValue(FILLED, false)
                .setValue(PLANTED, false));
    }

    public @Nullable DyeColor color() {
        return color;
    }

    public PotShape potShape() {
        return shape;
    }

    public PotMaterial potMaterial() {
        return material;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FILLED, PLANTED);
    }

    private static VoxelShape shapeFor(PotShape shape) {
        return switch (shape) {
            // Arguments are width, bottom and top in sixteenths of a block, centred. For example,
            // width 10 covers 3 to 13.
            case WIDE, SQUAT, BARREL, BELL -> Block.column(16.0, 0.0, 14.0);
            case TALL_GOBLET -> Block.column(16.0, 0.0, 16.0);
            case TALL, SLENDER, AMPHORA, URN, VASE -> Block.column(10.0, 0.0, 16.0);
            case GOBLET -> Block.column(12.0, 0.0, 15.0);
            case CLASSIC -> Block.column(14.0, 0.0, 16.0);
        };
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return outline;
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        // Only tinted glass stops sky light from passing down. Other materials keep vanilla
        // behaviour.
        return material != PotMaterial.TINTED_GLASS && super.propagatesSkylightDown(state);
    }

    @Override
    protected int getLightDampening(BlockState state) {
        // 15 is the maximum dampening, so a tinted pot fully blocks light.
        return material == PotMaterial.TINTED_GLASS ? 15 : super.getLightDampening(state);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ColoredDecoratedPotBlockEntity(pos, state);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack vanilla = super.getCloneItemStack(level, pos, state, includeData);
        // Keeps the vanilla stack's components but swaps the item for this block's item, with a
        // count of 1.
        return vanilla.transmuteCopy(this, 1);
    }

    /** Number of crafting pieces an undecorated pot of this shape drops when shattered. */
    public int shatterBrickCount() {
        // The switch must cover every PotShape, so adding a shape forces a count here.
        return switch (shape) {
            case WIDE, TALL_GOBLET, BARREL -> 5;
            case SQUAT, BELL -> 3;
            case SLENDER, GOBLET -> 2;
            case TALL, AMPHORA, VASE, URN, CLASSIC -> 4;
        };
    }

    /**
     * Works like {@link net.minecraft.world.level.block.DecoratedPotBlock} but whith an extra modification
     * for undecorated pots: it will drop {@link #shatterBrickCount()} of the coresponding craft piece.
     * Cracked glass pots drop nothing, and planted pots also drop their plant and substrate.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Returns before the loot table runs, so a cracked glass pot also loses any plant and
        // substrate.
        if (material.isGlass() && state.getValue(CRACKED)) {
            return List.of();
        }
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof DecoratedPotBlockEntity pot) {
            // These shards are a dynamic drop under COLORED_SHARDS_DROP_ID. They appear only if
            // the loot table evaluated by super.getDrops references that id.
            params.withDynamicDrop(COLORED_SHARDS_DROP_ID, output -> {
                List<Item> sides = pot.getDecorations().ordered();
                // A pot whose sides are all plain bricks drops one stack of shatterBrickCount()
                // pieces, e.g. 5 for a wide pot.
                boolean undecorated = sides.stream().allMatch(item -> item == Items.BRICK);
                if (undecorated) {
                    output.accept(new ItemStack(craftingPiece(), shatterBrickCount()));
                } else {
                    for (Item side : sides) {
                        // Plain brick sides become this material's piece, and sherd sides drop
                        // themselves.
                        output.accept(side == Items.BRICK ? craftingPiece().getDefaultInstance() : side.getDefaultInstance());
                    }
                    // Only shapes needing more than four pieces get extras here. WIDE adds one,
                    // and SQUAT (3) adds none, so it still drops four.
                    for (int i = 4; i < shatterBrickCount(); i++) {
                        output.accept(craftingPiece().getDefaultInstance());
                    }
                }
            });
        }

        // Copied into a new list so the plant and substrate can be appended.
        List<ItemStack> drops = new ArrayList<>(super.getDrops(state, params));
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof DecoratedPotBlockEntity pot) {
            // A pot with no attachment counts as EMPTY and drops nothing extra.
            PotPlantingData planting = pot.getAttachedOrElse(ModAttachments.POT_PLANTING, PotPlantingData.EMPTY);
            if (planting.hasPlant()) drops.add(new ItemStack(planting.plant()));
            if (planting.hasSubstrate()) drops.add(new ItemStack(planting.substrate()));
        }
        return drops;
    }

    /**
     * The crafting ingredient for the material: coloured terracotta pots break into coloured bricks.
     */
    private Item craftingPiece() {
        // Coloured terracotta breaks into the mod's coloured brick. Uncoloured terracotta and the
        // glass materials use the material's own mapping.
        if (material == PotMaterial.TERRACOTTA && color != null) return ModItems.coloredBrick(color);
        return material.craftingPiece(color);
    }
}

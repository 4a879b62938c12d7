/*
 * Mutable render state that extends the vanilla decorated pot state with the pot's shape,
 * material, dye and custom-pot flag, plus the substrate, plant, upper plant and stored item to
 * draw. Its defaults describe a plain classic terracotta pot holding nothing, with air for
 * substrate and plant. The model and item-stack state fields are final, so they are refilled in
 * place each time rather than replaced.
 */
package com.syvano.prettierdecoratedpots.client.render;

import com.syvano.prettierdecoratedpots.block.PotMaterial;
import com.syvano.prettierdecoratedpots.block.PotShape;

import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.blockentity.state.DecoratedPotRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class ShapedDecoratedPotRenderState extends DecoratedPotRenderState {
    public PotShape shape = PotShape.CLASSIC;
    public PotMaterial material = PotMaterial.TERRACOTTA;
    public DyeColor color;
    public boolean customPot;
    public BlockState substrateState = Blocks.AIR.defaultBlockState();
    public BlockState plantState = Blocks.AIR.defaultBlockState();
    public final BlockModelRenderState substrateModel = new BlockModelRenderState();
    public final BlockModelRenderState plantModel = new BlockModelRenderState();
    public final BlockModelRenderState upperPlantModel = new BlockModelRenderState();
    public final ItemStackRenderState storedItem = new ItemStackRenderState();
    public boolean curatedPlantModel;
    public int plantingLight;
}

// Stand-in for Minecraft (stubs/, not the game's code): what a decorated pot is drawn from.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;

import org.jspecify.annotations.Nullable;

public class DecoratedPotRenderState {
    public PotDecorations decorations = PotDecorations.EMPTY;
    public Direction direction = Direction.NORTH;
    public DecoratedPotBlockEntity.@Nullable WobbleStyle wobbleStyle;
    /** From 0 to 1 while the pot wobbles, -1 otherwise. */
    public float wobbleProgress = -1.0F;
    public int lightCoords;
}

// Stand-in for Minecraft (stubs/, not the game's code): a decorated pot's decorations, stored item and wobble.
package net.minecraft.world.level.block.entity;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * The wobble method sets the style and start tick on the entity directly, where the game sends a
 * block event and sets these fields when that event is handled.
 */
public class DecoratedPotBlockEntity extends BlockEntity {
    public @Nullable WobbleStyle lastWobbleStyle;
    public long wobbleStartedAtTick;
    private PotDecorations decorations = PotDecorations.EMPTY;
    private ItemStack item = ItemStack.EMPTY;

    public DecoratedPotBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.DECORATED_POT, pos, state);
    }

    public PotDecorations getDecorations() {
        return decorations;
    }

    /** Takes the decorations of the item the pot was placed from. */
    public void setFromItem(ItemStack stack) {
        decorations = Objects.requireNonNullElse(stack.get(DataComponents.POT_DECORATIONS), PotDecorations.EMPTY);
    }

    public ItemStack getTheItem() {
        return item;
    }

    public void setTheItem(ItemStack item) {
        this.item = item;
    }

    public void wobble(WobbleStyle style) {
        lastWobbleStyle = style;
        wobbleStartedAtTick = getLevel().getGameTime();
    }

    public enum WobbleStyle {
        POSITIVE(7), NEGATIVE(10);

        public final int duration;

        WobbleStyle(int duration) {
            this.duration = duration;
        }
    }
}

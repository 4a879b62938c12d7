// Stand-in for Fabric API (stubs/, not the library): which players an attachment is sent to.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface AttachmentSyncPredicate {
    boolean test(BlockEntity target, Player player);

    static AttachmentSyncPredicate all() {
        return (target, player) -> true;
    }
}

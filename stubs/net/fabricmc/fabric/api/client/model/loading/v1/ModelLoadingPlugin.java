// Stand-in for Fabric API (stubs/, not the library): plugins that may replace block state models after they are baked.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    void initialize(Context context);

    /**
     * This stub only lists the plugin, while Fabric API itself calls each registered plugin's
     * initialize whenever models load.
     */
    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    final class Context {
        private final Event<AfterBakeBlock> afterBakeBlock = new Event<>(listeners -> (model, context) -> {
            for (AfterBakeBlock listener : listeners) model = listener.modifyModelAfterBake(model, context);
            return model;
        });

        public Event<AfterBakeBlock> modifyBlockModelAfterBake() {
            return afterBakeBlock;
        }
    }

    interface AfterBakeBlock {
        BlockStateModel modifyModelAfterBake(BlockStateModel model, BakeContext context);
    }

    record BakeContext(BlockState state) {
    }
}

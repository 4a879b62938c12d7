// Stand-in for Minecraft (stubs/, not the game's code): the vanilla sherds' patterns, registered on load.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class DecoratedPotPatterns {
    /** Each vanilla sherd "<name>_pottery_sherd" has the pattern "<name>_pottery_pattern". */
    public static final List<String> SHERDS = List.of("angler", "archer", "arms_up", "blade", "brewer", "burn", "danger",
        "explorer", "flow", "friend", "guster", "heart", "heartbreak", "howl", "miner", "mourner", "plenty", "prize",
        "scrape", "sheaf", "shelter", "skull", "snort");

    static {
        // Patterns are registered here when this class is first loaded, not during the game's
        // bootstrap, and only for sherds: the game also has base and blank side patterns.
        for (String sherd : SHERDS) {
            Identifier id = Identifier.withDefaultNamespace(sherd + "_pottery_pattern");
            Registry.register(BuiltInRegistries.DECORATED_POT_PATTERN, id, new DecoratedPotPattern(id));
        }
    }

    private DecoratedPotPatterns() {}

    public static void itemToPatternMappings(BiConsumer<ResourceKey<Item>, ResourceKey<DecoratedPotPattern>> output) {
        for (String sherd : SHERDS) {
            output.accept(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(sherd + "_pottery_sherd")),
                ResourceKey.create(Registries.DECORATED_POT_PATTERN, Identifier.withDefaultNamespace(sherd + "_pottery_pattern")));
        }
    }
}

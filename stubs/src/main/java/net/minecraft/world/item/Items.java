// Stand-in for Minecraft's Items: the few vanilla items that the example, the stand-in world and
// the tests use, under their real ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

import java.util.List;

public class Items {
    public static final Item AIR = register("air");
    public static final Item f_42411_ = register("bow");

    static {
        List.of("stick", "arrow", "bone", "apple", "golden_apple", "diamond", "emerald", "gold_ingot", "iron_sword",
                "golden_sword", "golden_helmet", "carrot", "potato", "paper")
            .forEach(Items::register);
    }

    private static Item register(String id) {
        return BuiltInRegistries.f_257033_.register(id, new Item());
    }

    public static void bootstrap() {
    }
}

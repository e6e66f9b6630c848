// Stand-in for Minecraft's Blocks: the few vanilla blocks that the example, the stand-in world and
// the tests use, under their real ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

import java.util.List;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block());
    public static final Block f_50257_ = register("end_portal", new Block());
    public static final Block f_50258_ = register("end_portal_frame", new EndPortalFrameBlock());

    static {
        List.of("stone", "granite", "diorite", "andesite", "tuff", "deepslate", "dirt", "grass_block", "bedrock",
                "gold_ore", "diamond_ore", "gold_block", "netherrack", "end_stone", "obsidian")
            .forEach(id -> register(id, new Block()));
    }

    private static Block register(String id, Block block) {
        return BuiltInRegistries.f_256975_.register(id, block);
    }

    public static void bootstrap() {
    }
}

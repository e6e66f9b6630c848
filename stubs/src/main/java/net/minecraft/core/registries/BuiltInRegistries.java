// Stand-in for Minecraft's BuiltInRegistries: the block, item and entity type registries, with the
// few vanilla tags the stand-in knows.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final MappedRegistry<Block> f_256975_ = new MappedRegistry<>(key("block"));
    public static final MappedRegistry<Item> f_257033_ = new MappedRegistry<>(key("item"));
    public static final MappedRegistry<EntityType<?>> f_256780_ = new MappedRegistry<>(key("entity_type"));

    static {
        Blocks.bootstrap();
        Items.bootstrap();
        EntityType.bootstrap();
        // Fixed here; Minecraft loads tags from data packs, where dragon_immune and skeletons hold
        // more entries, such as wither_skeleton.
        f_256975_.tag("base_stone_overworld", "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
        f_256975_.tag("dragon_immune", "bedrock", "end_portal", "end_portal_frame", "obsidian", "end_stone");
        f_256780_.tag("skeletons", "skeleton", "stray");
    }

    private static <T> ResourceKey<Registry<T>> key(String id) {
        return ResourceKey.createRegistryKey(new ResourceLocation(id));
    }
}

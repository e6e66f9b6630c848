// Stand-in for Minecraft's MappedRegistry: a registry kept in maps, with tags listing ids.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<ResourceLocation>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(String id, V value) {
        ResourceLocation location = new ResourceLocation(id);
        byId.put(location, value);
        ids.put(value, location);
        return value;
    }

    /** Members are resolved when the tag is read, so a tag may name values registered later. */
    public void tag(String id, String... members) {
        tags.put(new TagKey<>(key, new ResourceLocation(id)), Stream.of(members).map(ResourceLocation::new).toList());
    }

    @Override
    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public Stream<TagKey<T>> m_203613_() {
        return tags.keySet().stream();
    }

    @Override
    public Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
        List<Holder<T>> holders = new ArrayList<>();
        // An unregistered member id gives a holder of null here; Minecraft's tag holders are
        // always bound to registered values.
        tags.getOrDefault(tag, List.of()).stream().map(byId::get).forEach(value -> holders.add(() -> value));
        return holders;
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }
}

// Stand-in for Minecraft's Registry: values by id, and tags naming groups of them.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.stream.Stream;

public interface Registry<T> {
    boolean m_7804_(ResourceLocation id);

    T m_7745_(ResourceLocation id);

    Stream<TagKey<T>> m_203613_();

    Iterable<Holder<T>> m_206058_(TagKey<T> tag);
}

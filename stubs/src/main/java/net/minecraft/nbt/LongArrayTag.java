// Stand-in for Minecraft's LongArrayTag: an NBT array of Longs (id 12).
package net.minecraft.nbt;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Data is an immutable list; Minecraft's holds a mutable long[].
 */
public record LongArrayTag(List<Long> data) implements Tag {
    public LongArrayTag {
        data = List.copyOf(data);
    }

    @Override
    public byte m_7060_() {
        return 12;
    }

    @Override
    public Tag m_6426_() {
        return new LongArrayTag(data);
    }

    @Override
    public String toString() {
        return data.stream().map(value -> value + "L").collect(Collectors.joining(",", "[L;", "]"));
    }
}

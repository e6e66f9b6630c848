// Stand-in for Minecraft's IntArrayTag: an NBT array of Integers (id 11).
package net.minecraft.nbt;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Data is an immutable list; Minecraft's holds a mutable int[].
 */
public record IntArrayTag(List<Integer> data) implements Tag {
    public IntArrayTag {
        data = List.copyOf(data);
    }

    @Override
    public byte m_7060_() {
        return 11;
    }

    @Override
    public Tag m_6426_() {
        return new IntArrayTag(data);
    }

    @Override
    public String toString() {
        return data.stream().map(value -> value + "").collect(Collectors.joining(",", "[I;", "]"));
    }
}

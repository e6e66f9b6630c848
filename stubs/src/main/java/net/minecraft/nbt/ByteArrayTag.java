// Stand-in for Minecraft's ByteArrayTag: an NBT array of Bytes (id 7).
package net.minecraft.nbt;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Data is an immutable list; Minecraft's holds a mutable byte[].
 */
public record ByteArrayTag(List<Byte> data) implements Tag {
    public ByteArrayTag {
        data = List.copyOf(data);
    }

    @Override
    public byte m_7060_() {
        return 7;
    }

    @Override
    public Tag m_6426_() {
        return new ByteArrayTag(data);
    }

    @Override
    public String toString() {
        return data.stream().map(value -> value + "B").collect(Collectors.joining(",", "[B;", "]"));
    }
}

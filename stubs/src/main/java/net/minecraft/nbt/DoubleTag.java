// Stand-in for Minecraft's DoubleTag: an NBT double (id 6).
package net.minecraft.nbt;

/**
 * Equals uses Double.compare, unlike Minecraft's == check.
 */
public record DoubleTag(double data) implements Tag {
    public static DoubleTag m_128500_(double data) {
        return new DoubleTag(data);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return data + "d";
    }
}

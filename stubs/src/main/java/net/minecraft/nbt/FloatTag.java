// Stand-in for Minecraft's FloatTag: an NBT float (id 5).
package net.minecraft.nbt;

/**
 * Equals uses Float.compare, unlike Minecraft's == check.
 */
public record FloatTag(float data) implements Tag {
    public static FloatTag m_128566_(float data) {
        return new FloatTag(data);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return data + "f";
    }
}

// Stand-in for Minecraft's LongTag: an NBT long (id 4).
package net.minecraft.nbt;

public record LongTag(long data) implements Tag {
    public static LongTag m_128882_(long data) {
        return new LongTag(data);
    }

    @Override
    public byte m_7060_() {
        return 4;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return data + "L";
    }
}

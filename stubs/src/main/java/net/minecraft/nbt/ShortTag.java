// Stand-in for Minecraft's ShortTag: an NBT short (id 2).
package net.minecraft.nbt;

public record ShortTag(short data) implements Tag {
    public static ShortTag m_129258_(short data) {
        return new ShortTag(data);
    }

    @Override
    public byte m_7060_() {
        return 2;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return data + "s";
    }
}

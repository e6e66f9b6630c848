// Stand-in for Minecraft's IntTag: an NBT int (id 3).
package net.minecraft.nbt;

public record IntTag(int data) implements Tag {
    public static IntTag m_128679_(int data) {
        return new IntTag(data);
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(data);
    }
}

// Stand-in for Minecraft's ByteTag: an NBT byte (id 1).
package net.minecraft.nbt;

public record ByteTag(byte data) implements Tag {
    public static ByteTag m_128266_(byte data) {
        return new ByteTag(data);
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return data + "b";
    }
}

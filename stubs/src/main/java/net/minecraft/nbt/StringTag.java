// Stand-in for Minecraft's StringTag: an NBT String (id 8).
package net.minecraft.nbt;

public record StringTag(String data) implements Tag {
    public static StringTag m_129297_(String data) {
        return new StringTag(data);
    }

    @Override
    public byte m_7060_() {
        return 8;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        // Minecraft single-quotes text holding a double quote; this always double-quotes.
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

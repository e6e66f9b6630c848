// Stand-in for Minecraft's NBT Tag: a typed value with its id and a deep copy, equal to a tag of the same type and value; toString gives SNBT.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}

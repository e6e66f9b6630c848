// Stand-in for Minecraft's BlockState: one canonical object per block and combination of property
// values, so states compare by identity.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds one block's property values; m_61124_ copies them with one value changed and asks the
 * block for the matching state, without Minecraft's check that the value is one of the property's
 * possible values.
 */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.getState(changed);
    }

    @Override
    public String toString() {
        // Prints the bare registry id, where Minecraft prints the block as Block{id}.
        String id = String.valueOf(BuiltInRegistries.f_256975_.getKey(block));
        if (values.isEmpty()) {
            return id;
        }
        return id + values.keySet().stream().sorted(Comparator.comparing(Property::m_61708_))
                .map(property -> property.m_61708_() + "=" + values.get(property))
                .collect(Collectors.joining(",", "[", "]"));
    }
}

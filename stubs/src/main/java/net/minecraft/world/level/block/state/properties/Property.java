// Stand-in for Minecraft's block state Property: a name and the values a block state may take.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.Stream;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values) {
        this.name = name;
        this.values = List.of(values);
    }

    public String m_61708_() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }

    public Stream<Value<T>> m_61702_() {
        return values.stream().map(value -> new Value<>(this, value));
    }

    @Override
    public String toString() {
        return name;
    }

    public record Value<T extends Comparable<T>>(Property<T> f_61712_, T f_61713_) {
    }
}

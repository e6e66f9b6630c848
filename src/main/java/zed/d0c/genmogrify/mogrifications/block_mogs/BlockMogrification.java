/*
 * Holds one block mogrification: its candidate results plus optional property conditions, stored
 * as a map from block property to one of its values. The same map type also bakes configured
 * values into a result state, skipping properties that state does not have.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.NotNull;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;

public class BlockMogrification extends Mogrification<BlockState> {

    private final BlockProperties properties;

    public BlockMogrification(@NotNull List<GenMogResult<BlockState>> genMogResults, BlockProperties properties) {
        super(genMogResults);
        this.properties = properties;
    }

    @Override
    public boolean hasProperties() {
        // Null means no conditions were configured; an empty map still counts as having
        // properties.
        return properties != null;
    }

    @Override
    public BlockProperties getProperties() {
        return properties;
    }

    public static class BlockProperties extends HashMap<Property<? extends Comparable<?>>, Property.Value<?>> {

        private static <V extends Comparable<V>> BlockState applyProperty(BlockState state, Property<V> property, V value) {
            // A state for which m_61138_ is false for the property is returned unchanged.
            if (state.m_61138_(property)) {
                return state.m_61124_(property, value);
            }
            return state;
        }

        /**
         * V exists only so the unchecked casts can pass each wildcard property and its value to
         * applyProperty with matching types; values the parser stores come from that property's
         * own m_61702_ candidates.
         */
        protected <V extends Comparable<V>> BlockState applyProperties(BlockState state) {
            for (Map.Entry<Property<?>, Property.Value<?>> entry : this.entrySet()) {
                Property<?> property = entry.getKey();
                Property.Value<?> value = this.get(property);
                state = applyProperty(state, (Property<V>) property, (V) value.f_61713_());
            }
            return state;
        }
    }

}

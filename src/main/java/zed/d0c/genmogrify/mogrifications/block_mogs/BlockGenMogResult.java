/*
 * Turns a configured block state into the state a block mogrification produces, and can carry over
 * property values from the block being replaced. The constructor or setProperties fixes the base
 * output with any configured properties already applied. getOutput returns that base, or, when
 * copyProperties is set, overlays the input's values onto it. Properties named in the
 * configuration are never overwritten by copying, so configured values win over inherited ones.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import com.google.gson.JsonElement;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.GenMog_JsonValue;

class BlockGenMogResult extends GenMogResult<BlockState> {
    /**
     * Null when no properties were configured; copyWithProperties then copies every input property
     * the output also has.
     */
    private BlockMogrification.BlockProperties properties;
    private boolean copyProperties;

    public BlockGenMogResult(BlockState output, BlockMogrification.BlockProperties properties, boolean copyProperties) {
        super(output);
        this.properties = properties;
        this.copyProperties = copyProperties;
    }

    @Override
    public BlockState getOutput(BlockState inputState) {
        if (copyProperties) {
            return copyWithProperties(inputState, this.output);
        } else {
            return this.output;
        }
    }

    @Override
    public void setCopyProps(JsonElement copyProps) {
        this.copyProperties = GenMog_JsonValue.getBoolean(copyProps, false);
    }

    @Override
    public void setProperties(JsonElement jsonElement) {
        //convert jsonElement to BlockProperties and save it
        this.properties = BlockMogParser.convertProperties(this.output, jsonElement);
        // Bakes the parsed values into output once, so getOutput does not reapply them on each
        // call.
        this.output = applyProperties(this.output, this.properties);
    }

    /**
     * Example: input facing=north, lit=true and properties {lit:false}; the output starts with
     * lit=false, gains facing=north, and keeps lit=false because lit is a configured key.
     */
    protected BlockState copyWithProperties(BlockState input, BlockState output) {
        for (Property<?> property : input.m_61147_()) {
            if (this.properties != null) {
                if (!this.properties.containsKey(property)) {
                    output = copyProperty(input, output, property);
                }
            } else {
                // copy all properties
                output = copyProperty(input, output, property);
            }
        }

        return output;
    }

    /**
     * The type parameter lets the wildcard property's value be passed back to m_61124_ with a
     * matching type.
     */
    private static <V extends Comparable<V>> BlockState copyProperty(BlockState input, BlockState output, Property<V> property) {
        if (output.m_61138_(property)) { // only copy properties the output state has
            V value = input.m_61143_(property);
            output = output.m_61124_(property, value);
        }
        return output;
    }


    public static BlockState applyProperties(BlockState state, BlockMogrification.BlockProperties blockProperties) {
        // Raw types here sidestep the wildcard key and value types that BlockProperties declares.
        for (Property property : blockProperties.keySet()) {
            state = (BlockState) state.m_61124_(property, ((Property.Value) blockProperties.get(property)).f_61713_());
        }
        return state;
    }
}

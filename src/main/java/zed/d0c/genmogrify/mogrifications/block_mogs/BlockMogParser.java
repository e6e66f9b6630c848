/*
 * Reads block mogrification definitions from JSON, resolving keys in the block registry and
 * turning JSON property objects into typed block property maps. Each key's m_49966_ state serves
 * as the value form of the key and as the template for its match conditions. Each result state
 * gets its configured properties baked in when its result object is created. Finished
 * mogrifications go to GenMogData.addMog together with the parsed dimensions.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.MogrificationParser;

public class BlockMogParser extends MogrificationParser<Block, BlockState> {

    @Override
    protected GenMogResult<BlockState> newGenMogResult(BlockState result) {
        BlockMogrification.BlockProperties props = null;
        if (hasProperties()) {
            //parse the properties
            props = convertProperties(result);
            // Properties are applied to the result state here so the stored output already carries
            // them; copying of the input's properties starts disabled.
            result = props.applyProperties(result);
        }

        return new BlockGenMogResult(result, props, false);
    }

    @Override
    protected BlockState convertKeyToValue(Block key) {
        return key.m_49966_();
    }

    @Override
    protected Registry<Block> getRegistry() {
        return BuiltInRegistries.f_256975_;
    }

    @Override
    protected void convertToMogrification(Block key) {
        // Conditions are resolved against the key's m_49966_ state, so only property names that
        // state has are kept.
        BlockMogrification blockMogrification = new BlockMogrification(getResults(), convertProperties(key.m_49966_()));
        GenMogData.addMog(key, blockMogrification, dimensions);
    }

    private BlockMogrification.BlockProperties convertProperties(BlockState template) {
        return convertProperties(template, getProperties());
    }

    /**
     * Returns null for absent JSON, which means no properties; a non-object still yields an empty
     * map, and as a condition that matches every state.
     */
    protected static BlockMogrification.BlockProperties convertProperties(BlockState template, JsonElement jsonElement) {
        if (jsonElement == null) {
            return null;
        }

        BlockMogrification.BlockProperties returnProperties = new BlockMogrification.BlockProperties();

        if (jsonElement instanceof JsonObject jsonObject) {
            // Only the template's own properties are looked up, so JSON keys naming properties it
            // lacks are silently dropped.
            template.m_61147_().forEach(property -> {
                String propertyName = property.m_61708_();
                if (jsonObject.has(propertyName)) {
                    JsonElement propertyElement = jsonObject.get(propertyName);
                    if (propertyElement instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isString()) {
                        property.m_61702_().forEach(value -> {
                            // Example: {"facing":"north"} stores the candidate whose string form
                            // is "north"; a string matching no candidate adds no entry and logs
                            // nothing.
                            if (value.f_61713_().toString().equals(jsonPrimitive.getAsString())) { // match the value by its string form
                                returnProperties.put(property, value);
                            }
                        });
                    } else {
                        // Non-string values such as numbers or JSON booleans are rejected and
                        // logged, so a boolean property must be written as the quoted string
                        // "true".
                        GenMogrify.LOGGER.error("Block property value of template ({}) with property ({}) expected property to be a string primitive.  Found: {}", template, propertyName, jsonObject.get(propertyName));
                    }
                }
            });

            return returnProperties;
        } else {
            GenMogrify.LOGGER.error("BlockMogParser#convertProperties: Block properties for key ({}) should be a JsonObject.  Instead found: {}", template, jsonElement);
            return returnProperties;
        }
    }
}

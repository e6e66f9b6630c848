/*
 * Holds one item result of a mogrification and builds the stack to hand out for a given input
 * stack. The constructor and setProperties turn a JSON object into a CompoundTag through
 * GenMog_JsonConverter. Anything other than a JsonObject leaves properties null. getOutput either
 * carries the input's tag over, when copyProperties is set and the input passes m_41782_, or else
 * merges the stored properties into the new stack's tag.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.GenMog_JsonConverter;
import zed.d0c.genmogrify.mogrifications.GenMog_TagUtil;

public class ItemGenMogResult extends GenMogResult<ItemStack> {

    CompoundTag properties;
    boolean copyProperties;

    public ItemGenMogResult(ItemStack result, JsonElement jsonElement, boolean copyProperties) {
        super(result);
        this.properties = jsonElement instanceof JsonObject jsonObject ? GenMog_JsonConverter.convertJsonObject(jsonObject) : null;
        this.copyProperties = copyProperties;
    }

    @Override
    public ItemStack getOutput(ItemStack inputStack) {
        ItemStack outputStack = output.m_41777_();
        // Copying the input's tag wins: when it applies, the stored properties are not merged at
        // all.
        if (copyProperties && inputStack.m_41782_()) {
            outputStack.m_41751_(inputStack.m_41783_().m_6426_());
            return outputStack;
        }
        if (properties == null) {
            return outputStack;
        }
        GenMog_TagUtil.copyTagData(properties, outputStack.m_41784_());
        return outputStack;
    }

    @Override
    public void setCopyProps(JsonElement copyProps) {
        // Only a JSON boolean true turns copying on; a string "true", a number, an object or null
        // all give false.
        this.copyProperties = copyProps instanceof JsonPrimitive jsonPrimitive
                && (jsonPrimitive.isBoolean() && jsonPrimitive.getAsBoolean());
    }

    @Override
    public void setProperties(JsonElement jsonElement) {
        this.properties = jsonElement instanceof JsonObject jsonObject ? GenMog_JsonConverter.convertJsonObject(jsonObject) : null;
        if (properties == null) {
            return;
        }
        // Merges into the stored output field itself, whereas getOutput merges into its per-call
        // outputStack.
        GenMog_TagUtil.copyTagData(properties, output.m_41784_());
    }
}

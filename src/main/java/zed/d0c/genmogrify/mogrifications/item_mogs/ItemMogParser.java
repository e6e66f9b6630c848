/*
 * Supplies the item-specific parts of MogrificationParser. It resolves registry keys through
 * BuiltInRegistries.f_257033_, turns an Item into its ItemStack value, and packages the parsed
 * properties, exact-match flag and results. convertToMogrification builds an ItemMogrification
 * from the current parse state and passes it to GenMogData.addMog together with dimensions. Result
 * primitives get one extra case, handled before the shared parsing: the string "EMPTY" yields a
 * single result wrapping ItemStack.f_41583_.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.MogrificationParser;

public class ItemMogParser extends MogrificationParser<Item, ItemStack> {

    public ItemMogParser() {
        super();
    }

    public ItemMogParser(List<String> itemKeys) {
        super(itemKeys);
    }

    @Override
    protected ItemStack convertKeyToValue(Item item) {
        return item.m_7968_();
    }

    @Override
    protected Registry<Item> getRegistry() {
        return BuiltInRegistries.f_257033_;
    }

    @Override
    protected GenMogResult<ItemStack> newGenMogResult(ItemStack result) {
        // isExactMatch() fills the copyProperties parameter, so when exact match is set, the
        // result's getOutput copies the input's tag.
        return new ItemGenMogResult(result, getProperties(), isExactMatch());
    }

    @Override
    protected void convertToMogrification(Item input) {
        ItemMogrification mogrification = new ItemMogrification(convertProperties(input), isExactMatch(), getResults());
        GenMogData.addMog(input, mogrification, dimensions);
    }

    private JsonObject convertProperties(Item keyForErrorLogging) {
        // Returns null both when no properties were given and when they are not a JSON object. The
        // second case is logged with the item for context.
        if (!hasProperties()) {
            return null;
        }
        JsonElement jsonElement = getProperties();
        if (jsonElement instanceof JsonObject obj) {
            return obj;
        } else {
            GenMogrify.LOGGER.error("Item properties for item ({}) should be a JsonObject.  Instead found: {}", keyForErrorLogging, jsonElement);
            return null;
        }
    }

    @Override
    protected List<GenMogResult<ItemStack>> parseGenMogResultPrimitive(JsonPrimitive jsonPrimitive) {
        // Only the exact string "EMPTY" is handled here; every other primitive falls through to
        // the shared parser.
        if (jsonPrimitive.isString() && "EMPTY".equals(jsonPrimitive.getAsString())) {
            return List.of(newGenMogResult(ItemStack.f_41583_));
        }
        return super.parseGenMogResultPrimitive(jsonPrimitive);
    }



}

package zed.d0c.genmogrify.mogrifications.item_mogs;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.GenMog_JsonConverter;
import zed.d0c.genmogrify.mogrifications.Mogrification;

/**
 * The properties, converted to NBT, are conditions on the input stack's tag. With exact match the
 * tag may hold no other keys.
 */
public class ItemMogrification extends Mogrification<ItemStack> {
    private final CompoundTag properties;
    private final boolean exactMatch;

    public ItemMogrification(JsonObject properties, boolean exactMatch, List<GenMogResult<ItemStack>> results) {
        super(results);
        this.properties = GenMog_JsonConverter.convertJsonObject(properties);
        this.exactMatch = exactMatch;
    }

    @Override
    public boolean hasProperties() {
        return properties != null;
    }

    @Override
    public CompoundTag getProperties() {
        return properties;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }
}

package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * Converts Gson trees into NBT tags. Only string primitives produce values, so JSON numbers and
 * booleans convert to null and are left out of compounds and lists.
 */
public class GenMog_JsonConverter {
    private static Tag convertToTag(JsonElement jsonElement) {
        if (jsonElement instanceof JsonArray jsonArray) {
            return convertJsonArray(jsonArray);
        }
        if (jsonElement instanceof JsonObject jsonObject) {
            return convertJsonObject(jsonObject);
        }
        if (jsonElement instanceof JsonPrimitive jsonPrimitive) {
            return convertJsonPrimitive(jsonPrimitive);
        }
        // JsonNull, and any other element type, also yields null.
        return null;
    }

    // A whole number, optionally negative, followed by a type suffix, e.g. "5b" becomes a byte tag;
    // d and f also take a decimal, e.g. "-1.5f"
    private static final Pattern DECIMAL_PATTERN = Pattern.compile("(-?\\d+|-?\\d*\\.\\d+(?=[df]))([bdfils])");
    private static Tag convertJsonPrimitive(JsonPrimitive jsonPrimitive) {
        if (jsonPrimitive.isString()) {
            String jsonString = jsonPrimitive.getAsString();

            // The suffix letter picks the tag type. A string that is not wholly a number-plus-suffix
            // is kept as a string tag.
            Matcher matcher = DECIMAL_PATTERN.matcher(jsonString);

            if (matcher.matches()) {
                char type = matcher.group(2).charAt(0);
                // A value out of range for the chosen type makes the parse call throw
                // NumberFormatException. For example, "300b" fails because a byte ends at 127.
                return switch (type) {
                    case 'd' -> DoubleTag.m_128500_(Double.parseDouble(matcher.group(1)));
                    case 'f' -> FloatTag.m_128566_(Float.parseFloat(matcher.group(1)));
                    case 'b' -> ByteTag.m_128266_(Byte.parseByte(matcher.group(1)));
                    case 'l' -> LongTag.m_128882_(Long.parseLong(matcher.group(1)));
                    case 's' -> ShortTag.m_129258_(Short.parseShort(matcher.group(1)));
                    // The pattern only allows b, d, f, i, l and s, so this branch handles "i".
                    default -> IntTag.m_128679_(Integer.parseInt(matcher.group(1)));
                };
            }

            return StringTag.m_129297_(jsonString);
        }
        // Number and boolean primitives are not converted.
        return null;
    }

    /**
     * Null input gives null. Each JSON key becomes a compound key, unless convertToTag cannot
     * convert its value.
     */
    public static CompoundTag convertJsonObject(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CompoundTag compoundTag = new CompoundTag();
        jsonObject.entrySet().forEach(entry -> Optional.ofNullable(convertToTag(entry.getValue())).ifPresent(tag -> compoundTag.m_128365_(entry.getKey(), tag)));
        return compoundTag;
    }

    // The first element decides whether a typed array tag is produced
    private static Tag convertJsonArray(JsonArray jsonArray) {
        // An empty array has no first element to pick a typed array, so it becomes an empty list
        // tag.
        if (jsonArray.isEmpty()) return new ListTag();
        if (jsonArray.get(0) instanceof JsonPrimitive firstPrimitive) {
            Tag firstTag = convertJsonPrimitive(firstPrimitive);
            // Only the first element is checked. In ["1b","2","3l"], every element is read as a
            // byte because the first one is "1b".
            if (firstTag instanceof ByteTag) {
                return new ByteArrayTag(convertToList(jsonArray, Byte::valueOf));
            }
            if (firstTag instanceof IntTag) {
                return new IntArrayTag(convertToList(jsonArray, Integer::valueOf));
            }
            if (firstTag instanceof LongTag) {
                return new LongArrayTag(convertToList(jsonArray, Long::valueOf));
            }
        }
        // Anything else, such as an array whose first element is a string, double, float, short,
        // object or array, becomes a list of converted elements. A list holds one tag type, so only
        // the elements of the first converted element's type are kept.
        ListTag listTag = new ListTag();
        List<Tag> tags = jsonArray.asList().stream().map(GenMog_JsonConverter::convertToTag).filter(Objects::nonNull).toList();
        listTag.addAll(tags.stream().filter(tag -> tag.m_7060_() == tags.get(0).m_7060_()).toList());
        return listTag;
    }

    private static <T> List<T> convertToList(JsonArray jsonArray, Function<String, T> converter) {
        // Every character but digits and the minus sign is removed before valueOf, so "-12b" becomes
        // "-12". An entry left with no digits makes valueOf throw.
        return jsonArray.asList().stream().map(JsonElement::getAsString).map(string -> string.replaceAll("[^-\\d]", "")).map(converter).toList();
    }
}

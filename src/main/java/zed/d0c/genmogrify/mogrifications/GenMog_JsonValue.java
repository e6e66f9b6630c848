/*
 * Static helpers read typed values out of Gson elements and fall back to a default or null when a
 * value is missing or of the wrong type, logging the mismatch at error level through
 * GenMogrify.LOGGER. The resource-location helpers go through getString and parse the string with
 * ResourceLocation.m_135820_. They then either resolve the location in a registry or gather
 * locations from one or more object keys into a set. No state is kept between calls.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import zed.d0c.genmogrify.GenMogrify;

public class GenMog_JsonValue {
    public static boolean getBoolean(JsonElement jsonElement, boolean defaultValue) {
        // A null element returns defaultValue without logging; only a non-null value of the wrong
        // type is logged.
        if (jsonElement != null) {
            if (isBoolean(jsonElement)) {
                return jsonElement.getAsBoolean();
            }
            logExpectedError("boolean", jsonElement);
        }
        return defaultValue;
    }

    public static boolean getBoolean(JsonObject jsonObject, String key, boolean defaultValue) {
        // An absent key is silent; a present key whose value is not a JSON boolean, a JSON null
        // included, is logged before the default is returned.
        if (!jsonObject.has(key)) return defaultValue;

        JsonElement jsonElement = jsonObject.get(key);
        if (isBoolean(jsonElement)) return jsonElement.getAsBoolean();

        logKeyValueExpectedError(jsonObject, key, "boolean");
        return defaultValue;
    }

    public static String getString(JsonElement jsonElement, String defaultValue) {
        // Unlike getBoolean, a null element is not special-cased: isString fails on it, so it is
        // logged too.
        if (isString(jsonElement)) {
            return jsonElement.getAsString();
        }
        logExpectedError("string", jsonElement);
        return defaultValue;
    }

    public static String getString(JsonObject jsonObject, String key) {
        // Null means either an absent key, which is silent, or a non-string value, which is
        // logged.
        if (!jsonObject.has(key)) return null;
        JsonElement jsonElement = jsonObject.get(key);
        if (isString(jsonElement)) {
            return jsonElement.getAsString();
        }

        logKeyValueExpectedError(jsonObject, key, "string");
        return null;
    }

    @Nullable
    public static <K> K getResourceLocation(Registry<K> registry, JsonElement jsonElement, K defaultValue) {
        // getString logs a non-string itself. Every failure, whether non-string, unparsable or
        // rejected by m_7804_, then falls through to the log below and returns defaultValue.
        String valueString = getString(jsonElement, null);
        if (valueString != null) {
            ResourceLocation resourceLocation = ResourceLocation.m_135820_(valueString);
            if (resourceLocation != null && registry.m_7804_(resourceLocation)) {
                return registry.m_7745_(resourceLocation);
            }
        }
        logExpectedError("resource location", jsonElement);
        return defaultValue;
    }

    @Nullable
    public static Set<ResourceLocation> getResourceLocations(String[] keys, JsonObject jsonObject) {
        // Stays null until a listed key is present, so callers can tell no key at all from keys
        // that gave no locations. Later keys add to the first key's set, e.g. dimension "a:b" plus
        // dimensions ["c:d"] gives both.
        Set<ResourceLocation> returnSet = null;
        for (String key : keys) {
            if (!jsonObject.has(key)) continue;
            if (returnSet == null) {
                returnSet = getResourceLocations(jsonObject.get(key));
                continue;
            }
            returnSet.addAll(getResourceLocations(jsonObject.get(key)));
        }
        return returnSet;
    }

    /**
     * Array entries that are not valid resource location strings are skipped without logging.
     */
    private static Set<ResourceLocation> getResourceLocations(JsonElement jsonElement) {
        Set<ResourceLocation> returnSet;
        if (jsonElement instanceof JsonArray jsonArray) {
            returnSet = new HashSet<>(jsonArray.size());
            jsonArray.forEach(element -> {
                if (isString(element)) {
                    Optional.ofNullable(ResourceLocation.m_135820_(element.getAsString())).ifPresent(returnSet::add);
                }
            });
            return returnSet;
        }
        // A lone string becomes a one-element set; a non-string, or a string m_135820_ cannot
        // parse, is logged and yields an empty set.
        ResourceLocation resourceLocation = isString(jsonElement) ? ResourceLocation.m_135820_(jsonElement.getAsString()) : null;
        if (resourceLocation != null) {
            returnSet = new HashSet<>(1);
            returnSet.add(resourceLocation);
            return returnSet;
        }
        logExpectedError("resource locations for dimension(s)", jsonElement);
        return new HashSet<>();
    }

    private static void logKeyValueExpectedError(JsonObject jsonObject, String key, String valueType) {
        logError("Expected " + valueType + " for the value of " + key + " in JsonObject {}", jsonObject);
    }

    private static void logExpectedError(String valueType, JsonElement jsonElement) {
        logError("Expected " + valueType + ".  Received {}", jsonElement);
    }

    private static void logError(String errorString, JsonElement jsonElement) {
        GenMogrify.LOGGER.error(errorString, jsonElement);
    }

    private static boolean isBoolean(JsonElement jsonElement) {
        return jsonElement instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isBoolean();
    }

    private static boolean isString(JsonElement jsonElement) {
        return jsonElement instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isString();
    }
}

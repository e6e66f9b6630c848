/*
 * Parses one JSON rule object into mogrifications for a subclass. parseObject first stores the
 * shared settings: properties, exactMatchProperties and the dimension set. It then resolves every
 * registry entry named under the given keys, and every entry in a tag named under tag or tags,
 * re-parsing result for each one and calling convertToMogrification. The subclass supplies the
 * registry, how a key becomes a value and a result, and the conversion step. That step must read
 * results and the other fields during its call, since the next key overwrites them.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.jetbrains.annotations.Nullable;

import zed.d0c.genmogrify.GenMogrify;

public abstract class MogrificationParser<K, V> {
    protected static final String COPY_PROPERTIES_KEY = "copyProperties";
    protected static final String PROPERTIES_KEY = "properties";
    protected static final String RESULT_KEY = "result";
    private static final String EXACT_MATCH_KEY = "exactMatchProperties";
    /**
     * Both spellings are accepted and their locations merged into one set.
     */
    private static final String[] DIMENSIONS_KEYS = new String[]{"dimension", "dimensions"};
    private static final Set<String> TAG_KEYS = Set.of("tag", "tags");

    private JsonElement properties;
    private boolean exactMatch;
    private List<GenMogResult<V>> results;
    private List<String> keys;

    /**
     * Null when the object has neither dimension key.
     */
    protected Set<ResourceLocation> dimensions;

    protected MogrificationParser() {}

    protected MogrificationParser(List<String> keys) {
        this.keys = keys;
    }

    /**
     * properties, exactMatch and dimensions are set before any key is processed because
     * convertToMogrification runs once per key and reads them.
     */
    public void parseObject(JsonObject jsonObject, String booleanKey, List<String> keys) {
        this.keys = keys;
        this.properties = jsonObject.has(PROPERTIES_KEY) ? jsonObject.get(PROPERTIES_KEY) : null;
        this.exactMatch = GenMog_JsonValue.getBoolean(jsonObject, EXACT_MATCH_KEY, false);
        this.dimensions = GenMog_JsonValue.getResourceLocations(DIMENSIONS_KEYS, jsonObject);
        keys.stream().filter(jsonObject::has).map(jsonObject::get).forEach(element -> this.parseKey(element, jsonObject));
        // Set.of gives no fixed order, so when both tag and tags are present their keys are
        // converted in either order, after all directly named keys.
        TAG_KEYS.stream().filter(jsonObject::has).map(jsonObject::get).flatMap(this::convertTagToStream)
                .forEach(key -> {
                    this.results = this.parseResultObject(jsonObject, key);
                    this.convertToMogrification(key);
            });
    }

    protected List<GenMogResult<V>> parseResultObject(JsonObject jsonObject, K key) {
        // A missing result gives an empty list, and convertToMogrification is still called for the
        // key.
        return jsonObject.has(RESULT_KEY) ? this.parseGenMogResultElement(jsonObject.get(RESULT_KEY), key) : List.of();
    }

    public List<GenMogResult<V>> parseGenMogResultElement(JsonElement jsonElement, @Nullable K key) {
        // Nested arrays are flattened depth-first, so ["a:b", ["c:d"]] gives two results in that
        // order; a JSON null falls through to the warning.
        if (jsonElement instanceof JsonPrimitive jsonPrimitive) {
            return this.parseGenMogResultPrimitive(jsonPrimitive);
        }
        if (jsonElement instanceof JsonArray jsonArray) {
            return jsonArray.asList().stream()
                    .map(element -> this.parseGenMogResultElement(element, key))
                    .flatMap(Collection::stream).toList();
        }
        if (jsonElement instanceof JsonObject jsonObject) {
            return this.parseGenMogResultObject(jsonObject, key);
        }
        GenMogrify.LOGGER.warn("Unable to parse result: {}", jsonElement);
        return List.of();
    }

    protected List<GenMogResult<V>> parseGenMogResultPrimitive(JsonPrimitive jsonPrimitive) {
        // A non-string primitive is logged by getString and contributes nothing.
        String keyString = GenMog_JsonValue.getString(jsonPrimitive, null);
        if (keyString == null) return List.of();
        ResourceLocation resourceLocation = ResourceLocation.m_135820_(keyString);
        Registry<K> registry = this.getRegistry();
        // A name that is invalid or not in the registry logs a warning and contributes nothing.
        K key = resourceLocation != null && registry.m_7804_(resourceLocation) ? registry.m_7745_(resourceLocation) : null;
        if (key != null) return List.of(this.newGenMogResult(this.convertKeyToValue(key)));
        GenMogrify.LOGGER.warn("Unable to convert string primitive using {}: {}", registry, jsonPrimitive);
        return List.of();
    }

    protected abstract GenMogResult<V> newGenMogResult(V value);
    protected abstract V convertKeyToValue(K key);

    protected List<GenMogResult<V>> parseGenMogResultObject(JsonObject jsonObject, K key) {
        // An object naming none of the keys describes the outer key itself, with parseObjectData
        // applying its other fields; without an outer key it yields nothing. Otherwise each name
        // under a key field is parsed, and every resulting GenMogResult gets parseObjectData from
        // this same object. For example, ["a:b","c:d"] under one key gives two results sharing its
        // data.
        if (this.keys.stream().noneMatch(jsonObject::has)) {
            if (key == null) return List.of();
            return List.of(this.newGenMogResult(this.convertKeyToValue(key)).parseObjectData(jsonObject));
        }
        return this.keys.stream().filter(jsonObject::has).map(jsonObject::get)
                    .map(element -> this.parseGenMogResultElement(element, key))
                    .flatMap(Collection::stream).map(genMogResult -> genMogResult.parseObjectData(jsonObject)).toList();
    }

    private void parseKey(JsonElement keyElement, JsonObject parentObject) {
        Registry<K> registry = this.getRegistry();
        // Arrays recurse element by element, so each named entry gets its own result parse and
        // convertToMogrification call.
        if (keyElement instanceof JsonArray jsonArray) {
            jsonArray.forEach(element -> this.parseKey(element, parentObject));
            return;
        }
        // Unknown or invalid names and non-strings are logged inside getResourceLocation and skipped.
        K key = GenMog_JsonValue.getResourceLocation(registry, keyElement, null);
        if (key != null) {
            this.results = this.parseResultObject(parentObject, key);
            this.convertToMogrification(key);
        }
    }

    protected abstract Registry<K> getRegistry();

    protected abstract void convertToMogrification(K key);

    /**
     * Tag names are matched by resource location against the m_203613_ entries. An unknown or invalid
     * tag yields no keys and logs nothing; a non-string is logged by getString.
     */
    private @NonNull Stream<K> convertTagToStream(JsonElement element) {
        if (element instanceof JsonArray jsonArray) {
            return jsonArray.asList().stream().flatMap(this::convertTagToStream);
        }
        String tagString = GenMog_JsonValue.getString(element, null);
        if (tagString == null) return Stream.empty();
        // Each registry tag's m_203868_ is compared with the parsed name; m_203334_ then maps
        // every holder in the matched tag to a key.
        Optional<TagKey<K>> optionalTagKey = this.getRegistry().m_203613_()
                .filter(tagKey -> tagKey.f_203868_().equals(ResourceLocation.m_135820_(tagString))).findAny();
        if (optionalTagKey.isEmpty()) return Stream.empty();
        return StreamSupport.stream(this.getRegistry().m_206058_(optionalTagKey.get()).spliterator(), false).map(Holder::m_203334_);
    }

    public List<GenMogResult<V>> getResults() {
        // Null until the first key is parsed, then holds the results of the most recent key only.
        return this.results;
    }

    public boolean hasProperties() {
        // A JSON null under properties still counts, since the key is present.
        return this.properties != null;
    }

    public JsonElement getProperties() {
        return this.properties;
    }

    public boolean isExactMatch() {
        return this.exactMatch;
    }
}

/*
 * Holds the block, item and entity mogrification tables per dimension and answers lookups against
 * them. A static index maps each dimension id to its own instance, and the null key holds the
 * global instance. The index is built lazily on the first getInstance, or again on reload, by
 * reading a JSON config and handing each object to the block, item or entity parser. Entries added
 * with no dimensions go to every indexed instance, while entries for named dimensions go to
 * per-dimension instances that start as deep copies of the global one.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import zed.d0c.genmogrify.Config;
import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.block_mogs.BlockMogMap;
import zed.d0c.genmogrify.mogrifications.block_mogs.BlockMogParser;
import zed.d0c.genmogrify.mogrifications.block_mogs.BlockMogrification;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityGenMogResult;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogMap;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogParser;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogrification;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogMap;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogParser;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogrification;

public class GenMogData
{
        public static final String CONFIG_FILE_NAME = "genmogrify.json";
        /**
         * Either spelling matches, both as the value of the type field and as a key present in the
         * object.
         */
        public static final List<String> BLOCK_KEYS = List.of("block", "blocks");
        public static final List<String> ITEM_KEYS = List.of("item", "items");
        public static final List<String> ENTITY_KEYS = List.of("entity", "entities");
        public static final String TYPE_KEY = "type";
        public static final String COMMENT_KEY = "comment";

        /**
         * null until the first getInstance; HashMap accepts the null key, so the global instance
         * is genMogIndex.get(null).
         */
        private static Map<ResourceLocation, GenMogData> genMogIndex = null;
        private final BlockMogMap BLOCK_MOG_MAP = new BlockMogMap();
        private final ItemMogMap ITEM_MOG_MAP = new ItemMogMap();
        private final EntityMogMap ENTITY_MOG_MAP = new EntityMogMap();

        private GenMogData() {}

        /**
         * Loads the config on first use; after loading the result is never null, because
         * loadConfigData registers the global instance before parsing.
         */
        public static GenMogData getInstance(ServerLevel serverLevel)
        {
                if(genMogIndex == null)
                {
                        loadConfigData();
                }

                ResourceLocation dimensionRL = serverLevel.m_46472_().m_135782_();

                if(genMogIndex.containsKey(dimensionRL))
                {
                        return genMogIndex.get(dimensionRL);
                }

                //dimensions without their own data use the global instance
                return genMogIndex.get(null);
        }

        private static void loadConfigData()
        {
                genMogIndex = new HashMap<>();
                GenMogData genMogData = new GenMogData();

                // The global entry must exist before parsing, since getOrCreate copies it and
                // addMog with no dimensions writes into it.
                genMogIndex.put(null, genMogData);
                parseGenMogData(getOrMaybeCreateConfig());
        }

        /**
         * A dimension first named in the config gets a deep copy of the global tables as they
         * stand, so earlier global entries apply there; later ones reach it because addMog writes
         * to every instance, so each dimension ends up with all global entries plus its own.
         */
        private static GenMogData getOrCreate(ResourceLocation dimensionRL)
        {
                if(!genMogIndex.containsKey(dimensionRL))
                {
                        genMogIndex.put(dimensionRL, deepCopy(genMogIndex.get(null)));
                }

                return genMogIndex.get(dimensionRL);
        }

        private static GenMogData deepCopy(GenMogData genMogData)
        {
                GenMogData newGenMogData = new GenMogData();

                newGenMogData.BLOCK_MOG_MAP.deepCopy(genMogData.BLOCK_MOG_MAP);
                newGenMogData.ENTITY_MOG_MAP.deepCopy(genMogData.ENTITY_MOG_MAP);
                newGenMogData.ITEM_MOG_MAP.deepCopy(genMogData.ITEM_MOG_MAP);

                return newGenMogData;
        }

        /**
         * Precondition: genMogIndex must exist, as it does while loadConfigData parses. A null set
         * adds the entry to every instance currently indexed; otherwise only the named dimensions'
         * instances get it, created from the global tables when needed.
         */
        public static void addMog(Block key, BlockMogrification blockMogrification, @Nullable Set<ResourceLocation> dimensions)
        {
                if(dimensions == null)
                {
                        genMogIndex.values().forEach(genMogData -> genMogData.BLOCK_MOG_MAP.add(key, blockMogrification));
                        return;
                }

                dimensions.forEach(dimensionRL -> getOrCreate(dimensionRL).BLOCK_MOG_MAP.add(key, blockMogrification));
        }

        public static void addMog(EntityType<?> key, EntityMogrification entityMogrification, @Nullable Set<ResourceLocation> dimensions)
        {
                if(dimensions == null)
                {
                        genMogIndex.values().forEach(genMogData -> genMogData.ENTITY_MOG_MAP.add(key, entityMogrification));
                        return;
                }

                dimensions.forEach(dimensionRL -> getOrCreate(dimensionRL).ENTITY_MOG_MAP.add(key, entityMogrification));
        }

        public static void addMog(Item key, ItemMogrification itemMogrification, @Nullable Set<ResourceLocation> dimensions)
        {
                if(dimensions == null)
                {
                        genMogIndex.values().forEach(genMogData -> genMogData.ITEM_MOG_MAP.add(key, itemMogrification));
                        return;
                }

                dimensions.forEach(dimensionRL -> getOrCreate(dimensionRL).ITEM_MOG_MAP.add(key, itemMogrification));
        }

        /**
         * Discards the whole index and rebuilds it from the file; an instance fetched before the
         * call keeps its old tables, so callers that fetch per event see the new data.
         */
        public static void reload()
        {
                loadConfigData();
        }

        /**
         * Arrays are walked recursively, objects are parsed, comment strings are ignored and
         * anything else is logged. A null element, as returned when the file cannot be read, falls
         * through to the last branch and is logged.
         */
        private static void parseGenMogData(JsonElement jsonElement)
        {
                if(jsonElement instanceof JsonArray jsonArray)
                {
                        jsonArray.forEach(GenMogData::parseGenMogData);
                }
                else if(jsonElement instanceof JsonObject jsonObject)
                {
                        String type = GenMog_JsonValue.getString(jsonObject, TYPE_KEY);
                        boolean processed = false;

                        // The three checks are independent, so an object with type "block" plus an
                        // "items" key is handed to both the block and the item parser.
                        if(BLOCK_KEYS.stream().anyMatch(key -> key.equals(type) || jsonObject.has(key)))
                        {
                                new BlockMogParser().parseObject(jsonObject, null, BLOCK_KEYS);
                                processed = true;
                        }

                        if(ITEM_KEYS.stream().anyMatch(key -> key.equals(type) || jsonObject.has(key)))
                        {
                                new ItemMogParser().parseObject(jsonObject, "exactMatch", ITEM_KEYS);
                                processed = true;
                        }

                        if(ENTITY_KEYS.stream().anyMatch(key -> key.equals(type) || jsonObject.has(key)))
                        {
                                new EntityMogParser().parseObject(jsonObject, null, ENTITY_KEYS);
                                processed = true;
                        }

                        if(!processed && !jsonObject.has(COMMENT_KEY))
                        {
                                GenMogrify.LOGGER.error("Unable to determine if this is a block, entity, or item genmogrification: {}", jsonObject);
                        }
                }
                else if(jsonElement instanceof JsonPrimitive jsonPrimitive)
                {
                        if(!(jsonPrimitive.isString() && Stream.of("#", "/*", "//").anyMatch(jsonPrimitive.getAsString().trim()::startsWith)))
                        {
                                GenMogrify.LOGGER.error("Invalid JsonElement.  Expecting a genmogrification JsonObject, JsonArray or a JsonString prefixed as a comment: {}", jsonElement);
                        }
                }
                else
                {
                        GenMogrify.LOGGER.error("Invalid JsonElement.  Expecting a genmogrification JsonObject, JsonArray or a JsonString prefixed as a comment: {}", jsonElement);
                }
        }

        private static JsonElement getOrMaybeCreateConfig()
        {
                Path path = Paths.get(CONFIG_FILE_NAME);

                // The bundled example is copied only when the option is on and no file exists yet,
                // so an existing config is not overwritten.
                if(Config.createExampleAutomatically && !Files.exists(path))
                {
                        copyDefaultConfig(path);
                }

                // Errors are logged, not thrown, and null is returned; a missing file with
                // automatic creation off ends up here as an IOException.
                try(Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8))
                {
                        return JsonParser.parseReader(reader);
                }
                catch(JsonSyntaxException e)
                {
                        GenMogrify.LOGGER.error("Unable to parse json file: {}", path, e);
                }
                catch(IOException e)
                {
                        GenMogrify.LOGGER.error("IOException loading: {}", path, e);
                }

                return null;
        }

        public static void copyDefaultConfig(Path path)
        {
                // A missing bundled resource copies nothing and logs nothing; Files.copy fails if
                // the target already exists, and that error is logged.
                try(InputStream resourceAsStream = GenMogrify.class.getResourceAsStream("/data/genmogrify/" + CONFIG_FILE_NAME))
                {
                        if(resourceAsStream != null)
                        {
                                Files.copy(resourceAsStream, path);
                        }
                }
                catch(IOException e)
                {
                        GenMogrify.LOGGER.error("No config found. Error copying default config.", e);
                }
        }

        /**
         * process runs only when the stack has a mogrification, so a stack without one leaves the
         * caller's state untouched.
         */
        public void processItemStack(ItemStack itemStack, Consumer<ItemStack> process)
        {
                if(hasMogrification(itemStack))
                {
                        process.accept(getMogResultItemStack(itemStack));
                }
        }

        public boolean hasMogrification(BlockState state)
        {
                return BLOCK_MOG_MAP.hasMogrification(state.m_60734_(), state);
        }

        public boolean hasMogrification(ItemStack itemStack)
        {
                return ITEM_MOG_MAP.hasMogrification(itemStack.m_41720_(), itemStack);
        }

        public boolean hasMogrification(EntityType<?> entityType)
        {
                // The entity type is both the key and the input the map's conditions are tested
                // against.
                return ENTITY_MOG_MAP.hasMogrification(entityType, entityType);
        }

        /**
         * First compares the input by identity with the block map's conditional cache and reuses
         * that result for the very same state object; otherwise it looks the state up by its
         * block. It returns null when the map has no result, which the chunk handler turns into a
         * neighbor fill.
         */
        public BlockState getMogResultBlockState(BlockState input)
        {
                MogrificationCache<BlockState> cache = BLOCK_MOG_MAP.getConditionalCache();

                if(cache.input() == input)
                {
                        return cache.result().getOutput(input);
                }

                GenMogResult<BlockState> blockStateGenMogResult =  BLOCK_MOG_MAP.get(input.m_60734_(), input);
                return blockStateGenMogResult == null ? null : blockStateGenMogResult.getOutput(input);
        }

        /**
         * Same cache-then-map lookup as for blocks; an equal but distinct ItemStack misses the
         * identity check and goes to the map.
         */
        public ItemStack getMogResultItemStack(ItemStack inputStack)
        {
                MogrificationCache<ItemStack> cache = ITEM_MOG_MAP.getConditionalCache();

                if(cache.input() == inputStack)
                {
                        return cache.result().getOutput(inputStack);
                }

                GenMogResult<ItemStack> itemStackGenMogResult = ITEM_MOG_MAP.get(inputStack.m_41720_(), inputStack);
                return itemStackGenMogResult == null ? null : itemStackGenMogResult.getOutput(inputStack);
        }

        /**
         * Returns the result object itself rather than its output, so the caller can read both the
         * output type and the inventory; a null from the map passes through the cast as null.
         */
        public EntityGenMogResult getMogResultEntityType(EntityType<?> entityType)
        {
                MogrificationCache<EntityType<?>> cache = ENTITY_MOG_MAP.getConditionalCache();

                if(cache.input() == entityType)
                {
                        return (EntityGenMogResult) cache.result();
                }
                else
                {
                        return (EntityGenMogResult) ENTITY_MOG_MAP.get(entityType, entityType);
                }
        }

}

// Stand-in for Minecraft's dedicated server: loads the mods, their configs, lang files and loot
// modifiers, creates the three levels, registers commands and runs console lines, among them the
// stand-in's own verbs chunk, summon, frame, drops and loot.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final BlockPos SPAWN = new BlockPos(0, 64, 0);

    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<ResourceLocation, String> defaultLayers = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();

    private MinecraftServer() {
        // Each level gets a default layer list that the chunk verb passes to its ServerLevel, in
        // place of Minecraft's world generation.
        addLevel(Level.OVERWORLD, -64, 320, "minecraft:bedrock,2*minecraft:deepslate,3*minecraft:stone,minecraft:dirt,minecraft:grass_block");
        addLevel(Level.NETHER, 0, 256, "minecraft:bedrock,4*minecraft:netherrack");
        addLevel(Level.END, 0, 256, "3*minecraft:end_stone");
    }

    private void addLevel(ResourceKey<Level> dimension, int minY, int maxY, String layers) {
        levels.put(dimension.m_135782_(), new ServerLevel(dimension, minY, maxY));
        defaultLayers.put(dimension.m_135782_(), layers);
    }

    /** Starts the server in serverDir, which holds config/; the mods read their own files from the working directory. */
    public static MinecraftServer start(Path serverDir) throws Exception {
        MinecraftServer server = new MinecraftServer();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        ModLoader modLoader = new ModLoader();
        for (String modId : modLoader.loadMods(loader).keySet()) {
            for (URL lang : Collections.list(loader.getResources("assets/" + modId + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                    Language.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                }
            }
        }
        modLoader.registerAll();
        modLoader.loadConfigs(serverDir.resolve("config"));
        // Posted once at start; Forge posts RegisterCommandsEvent each time the server loads its
        // data packs, including on /reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        server.loadLootModifiers(loader);
        return server;
    }

    private void loadLootModifiers(ClassLoader loader) throws IOException {
        for (URL list : Collections.list(loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
            // The replace flag of each list is ignored and every list found adds its entries,
            // whereas Forge drops earlier entries when a later list sets replace to true.
            for (JsonElement entry : read(list).getAsJsonArray("entries")) {
                ResourceLocation id = new ResourceLocation(entry.getAsString());
                URL file = loader.getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                if (file == null) {
                    LOGGER.error("Missing loot modifier file for {}", id);
                    continue;
                }
                JsonObject json = read(file);
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                        .m_7745_(new ResourceLocation(json.get("type").getAsString()));
                if (codec == null) {
                    LOGGER.error("Unknown loot modifier type {} in {}", json.get("type"), id);
                    continue;
                }
                try {
                    lootModifiers.add(codec.decode(json));
                } catch (IllegalArgumentException e) {
                    LOGGER.error("Could not decode loot modifier {}: {}", id, e.getMessage());
                }
            }
        }
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Runs one console line, a leading / allowed, for a source of that permission level and returns what it printed. */
    public List<String> execute(String line, int permissionLevel) {
        List<String> printed = new ArrayList<>();
        String command = line.strip().startsWith("/") ? line.strip().substring(1) : line.strip();
        String[] words = command.split("\\s+");
        try {
            // These verbs are matched before the dispatcher, so a registered command of the same
            // name never runs; summon here takes a dimension and slot=item pairs, unlike vanilla's
            // position and NBT.
            switch (words[0]) {
                case "chunk" -> chunk(words, printed);
                case "summon" -> summon(words, printed);
                case "frame" -> frame(words, printed);
                case "drops" -> drops(words, printed);
                case "loot" -> loot(words, printed);
                default -> dispatcher.execute(command, new CommandSourceStack(message -> printed.add(message.getString()), permissionLevel));
            }
        } catch (CommandSyntaxException | IllegalArgumentException | IndexOutOfBoundsException | UnsupportedOperationException e) {
            // Errors come back as plain lines, and a missing word shows the whole line, whereas
            // Minecraft sends a syntax error with the text up to the failing position.
            printed.add(e instanceof IndexOutOfBoundsException ? "Missing argument: " + line : e.getMessage());
        }
        return printed;
    }

    /** The completions a console source is offered for the last word of line. */
    public List<String> suggest(String line) throws CommandSyntaxException {
        return dispatcher.getCompletionSuggestions(line, new CommandSourceStack(message -> {}, 4)).join().getList();
    }

    /** chunk dimension x z [layers]: generates or loads the chunk, then prints the count of each state in it. */
    private void chunk(String[] words, List<String> printed) {
        ServerLevel level = level(words[1]);
        ResourceLocation dimension = new ResourceLocation(words[1]);
        String layers = words.length > 4 ? words[4] : defaultLayers.get(dimension);
        List<BlockState> states = new ArrayList<>();
        for (String layer : layers.split(",(?![^\\[]*\\])")) {
            int star = layer.indexOf('*');
            BlockState state = parseState(layer.substring(star + 1));
            states.addAll(Collections.nCopies(star < 0 ? 1 : Integer.parseInt(layer.substring(0, star)), state));
        }
        ChunkAccess chunk = level.getChunk(Integer.parseInt(words[2]), Integer.parseInt(words[3]), states);
        Map<String, Integer> counts = new TreeMap<>();
        chunk.blockStates().forEach(state -> counts.merge(state.toString(), 1, Integer::sum));
        counts.forEach((state, count) -> printed.add(count + " " + state));
    }

    /** summon dimension entity [slot=item ...]: the slots are set before the spawn is finalized, as a command's NBT would. */
    private void summon(String[] words, List<String> printed) {
        ServerLevel level = level(words[1]);
        Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
        for (String slotItem : Arrays.copyOfRange(words, 3, words.length)) {
            String slotName = slotItem.substring(0, Math.max(0, slotItem.indexOf('=')));
            EquipmentSlot slot = Arrays.stream(EquipmentSlot.values()).filter(s -> s.m_20751_().equals(slotName)).findFirst()
                                       .orElseThrow(() -> new IllegalArgumentException("Unknown equipment slot: " + slotItem));
            equipment.put(slot, itemStack(slotItem.substring(slotName.length() + 1)));
        }
        int before = level.getEntities().size();
        spawn(entityType(words[2]), level, equipment);
        List<Entity> joined = level.getEntities().subList(before, level.getEntities().size());
        if (joined.isEmpty()) {
            printed.add("No entity joined");
        }
        joined.forEach(entity -> printed.add(entity.toString()));
    }

    private static <T extends Entity> void spawn(EntityType<T> type, ServerLevel level, Map<EquipmentSlot, ItemStack> equipment) {
        type.spawn(level, SPAWN, MobSpawnType.COMMAND, entity -> {
            if (entity instanceof LivingEntity living) {
                equipment.forEach(living::m_8061_);
            }
        });
    }

    /** frame dimension item: an item frame holding the item joins the level; prints the item it holds. */
    private void frame(String[] words, List<String> printed) {
        ServerLevel level = level(words[1]);
        ItemFrame frame = EntityType.ITEM_FRAME.create(level);
        frame.setPos(SPAWN);
        frame.m_31789_(itemStack(words[2]), false);
        level.addFreshEntity(frame);
        printed.add(String.valueOf(frame.m_31822_()));
    }

    /** drops dimension entity item...: a mob of that type dies with those drops; prints them after LivingDropsEvent. */
    private void drops(String[] words, List<String> printed) {
        ServerLevel level = level(words[1]);
        if (!(entityType(words[2]).create(level) instanceof LivingEntity entity)) {
            throw new IllegalArgumentException("Not a living entity: " + words[2]);
        }
        List<ItemEntity> drops = new ArrayList<>();
        for (String item : Arrays.copyOfRange(words, 3, words.length)) {
            ItemEntity drop = EntityType.ITEM.create(level);
            drop.m_32045_(itemStack(item));
            drops.add(drop);
        }
        // The event carries only the entity and its drops, without the damage source, looting
        // level and recently-hit flag of Forge's event.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, drops));
        drops.forEach(drop -> printed.add(String.valueOf(drop.m_32055_())));
    }

    /** loot dimension item...: the loot list passes through every global loot modifier; prints the list. */
    private void loot(String[] words, List<String> printed) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        Arrays.stream(words, 2, words.length).map(MinecraftServer::itemStack).forEach(loot::add);
        // The context is built from the level alone, whereas Forge applies modifiers to loot
        // rolled by a loot table, whose context also carries that table's id and parameters.
        LootContext context = new LootContext(level(words[1]));
        for (IGlobalLootModifier modifier : lootModifiers) {
            loot = modifier.apply(loot, context);
        }
        loot.forEach(stack -> printed.add(String.valueOf(stack)));
    }

    private ServerLevel level(String id) {
        ServerLevel level = levels.get(new ResourceLocation(id));
        if (level == null) {
            throw new IllegalArgumentException("Unknown dimension: " + id);
        }
        return level;
    }

    private static EntityType<?> entityType(String id) {
        return lookup(BuiltInRegistries.f_256780_, id, "entity type");
    }

    private static <T> T lookup(Registry<T> registry, String id, String what) {
        T value = registry.m_7745_(new ResourceLocation(id));
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + what + ": " + id);
        }
        return value;
    }

    /** id or id{nbt}: the NBT is written as JSON, keys may be unquoted; strings become string tags. */
    private static ItemStack itemStack(String text) {
        int brace = text.indexOf('{');
        String id = brace < 0 ? text : text.substring(0, brace);
        ItemStack stack = lookup(BuiltInRegistries.f_257033_, id, "item").m_7968_();
        if (brace >= 0) {
            JsonReader reader = new JsonReader(new StringReader(text.substring(brace)));
            reader.setLenient(true);
            stack.m_41751_((CompoundTag) toTag(JsonParser.parseReader(reader)));
        }
        return stack;
    }

    private static Tag toTag(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag compound = new CompoundTag();
            json.getAsJsonObject().entrySet().forEach(entry -> compound.m_128365_(entry.getKey(), toTag(entry.getValue())));
            return compound;
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            json.getAsJsonArray().forEach(element -> list.add(toTag(element)));
            return list;
        }
        if (json.getAsJsonPrimitive().isBoolean()) {
            return ByteTag.m_128266_((byte) (json.getAsBoolean() ? 1 : 0));
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            double number = json.getAsDouble();
            // Whole numbers, 1.0 included, become int tags and others doubles, whereas Minecraft's
            // SNBT reads 1.0 as a double and uses b, s, L and f suffixes for other number types.
            return number == Math.rint(number) ? IntTag.m_128679_((int) number) : DoubleTag.m_128500_(number);
        }
        return StringTag.m_129297_(json.getAsString());
    }

    /** id or id[property=value,...], as in a block state argument. */
    private static BlockState parseState(String text) {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        BlockState state = lookup(BuiltInRegistries.f_256975_, id, "block").m_49966_();
        if (bracket >= 0) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] nameValue = pair.split("=", 2);
                Property<?> property = state.m_61147_().stream().filter(p -> p.m_61708_().equals(nameValue[0])).findFirst()
                                            .orElseThrow(() -> new IllegalArgumentException("Unknown property " + pair + " of " + id));
                state = withValue(state, property, nameValue[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        return state.m_61124_(property, property.getPossibleValues().stream().filter(v -> v.toString().equals(value)).findFirst()
                                                .orElseThrow(() -> new IllegalArgumentException("Unknown value " + value + " of " + property)));
    }
}

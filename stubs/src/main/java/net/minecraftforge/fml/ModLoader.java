// Stand-in for Forge's mod loader: finds each mod as FML does, constructs it with its own mod bus,
// registers its subscribers, runs the registration step and loads its configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ModLoader {
    /** The mod bus of each mod, by mod id. */
    private final Map<String, IEventBus> modBuses = new LinkedHashMap<>();

    /**
     * Each folder or jar holding META-INF/mods.toml is a mod file: its class carrying @Mod is
     * constructed with a new mod bus, and its @Mod.EventBusSubscriber classes go on the bus they name.
     */
    public Map<String, IEventBus> loadMods(ClassLoader loader) throws IOException, ReflectiveOperationException, URISyntaxException {
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<Class<?>> classes = new ArrayList<>();
            for (String name : classNames(modsToml)) {
                classes.add(Class.forName(name, false, loader));
            }
            for (Class<?> modClass : classes) {
                Mod mod = modClass.getAnnotation(Mod.class);
                if (mod == null) {
                    continue;
                }
                IEventBus modBus = new EventBus();
                ModLoadingContext.get().setActiveMod(mod.value(), modBus);
                modClass.getDeclaredConstructor().newInstance();
                for (Class<?> subscriber : classes) {
                    Mod.EventBusSubscriber subscription = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscription != null && (subscription.modid().isEmpty() || subscription.modid().equals(mod.value()))) {
                        (subscription.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                    }
                }
                modBuses.put(mod.value(), modBus);
            }
        }
        ModLoadingContext.get().setActiveMod(null, null);
        return modBuses;
    }

    private static List<String> classNames(URL modsToml) throws IOException, URISyntaxException {
        if ("jar".equals(modsToml.getProtocol())) {
            URLConnection connection = modsToml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                return jar.stream().map(entry -> entry.getName()).filter(name -> name.endsWith(".class"))
                          .map(ModLoader::className).toList();
            }
        }
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(file -> root.relativize(file).toString().replace('\\', '/'))
                        .filter(name -> name.endsWith(".class")).map(ModLoader::className).toList();
        }
    }

    private static String className(String file) {
        return file.substring(0, file.length() - ".class".length()).replace('/', '.');
    }

    /** The registration step: each mod bus is asked for the entries of each registry. */
    public void registerAll() {
        modBuses.values().forEach(bus -> bus.post(new RegisterEvent(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS)));
    }

    /** Reads every registered config from configDir, then posts ModConfigEvent.Loading on its mod bus. */
    public void loadConfigs(Path configDir) throws IOException {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            config.getModEventBus().post(new ModConfigEvent.Loading());
        }
    }
}

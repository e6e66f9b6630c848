// Stand-in for Forge's ModLoadingContext: knows which mod is being constructed and takes its configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String modId;
    private IEventBus modEventBus;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    void setActiveMod(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Keeps the config in this stub's own list, where Forge hands it to the active mod container.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId, modEventBus));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}

// Stand-in for Forge's ModConfig: one config spec of a mod, kept in <modid>-<type>.toml.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.Locale;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final IEventBus modEventBus;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, IEventBus modEventBus) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /**
     * Only COMMON here; Forge's ModConfig.Type also has CLIENT and SERVER.
     */
    public enum Type {
        COMMON
    }
}

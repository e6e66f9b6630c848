// Stand-in for Forge's RegisterEvent: the host's registration step for one registry, on a mod bus.
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final MappedRegistry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, MappedRegistry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    /** Registers the value when key names the registry of this step; returns whether it did. */
    @SuppressWarnings("unchecked")
    public <T> boolean register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, T value) {
        if (!key.equals(registryKey)) {
            return false;
        }
        ((MappedRegistry<T>) registry).register(id.toString(), value);
        return true;
    }
}

/*
 * Acts as the mod entry point. Its constructor registers the common config spec and attaches the
 * deferred loot-modifier serializer register to the mod event bus. The static register holds one
 * codec entry, named genmogrification_loot_modifier, which is filled in once the bus runs
 * registration.
 */
package zed.d0c.genmogrify;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

import zed.d0c.genmogrify.loot_modifier.GM_Loot_Modifier;

@Mod(GenMogrify.MOD_ID)
public class GenMogrify
{
    public static final String MOD_ID = "genmogrify";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Keyed to Forge's global loot modifier serializer registry under this mod's id, so entries
     * are named genmogrify:<name>.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    public static final RegistryObject<Codec<GM_Loot_Modifier>> GM_LOOT_MODIFIER =
            LOOT_SERIALIZERS.register("genmogrification_loot_modifier", GM_Loot_Modifier.CODEC);

    public static final boolean DIAGNOSTICS = false;

    public GenMogrify()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Without this call the deferred register never receives the registry event, and
        // GM_LOOT_MODIFIER stays unresolved.
        LOOT_SERIALIZERS.register(modEventBus);
    }

}

/*
 * Declares two boolean settings in a Forge config spec and copies their values into plain static
 * fields whenever a config event reaches the mod bus. Other code reads the public fields, not the
 * spec values, so the fields hold Java's default false until onLoad has run at least once.
 */
package zed.d0c.genmogrify;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Defaults to true when the key is missing from the file.
     */
    private static final ForgeConfigSpec.BooleanValue CREATE_EXAMPLE_AUTOMATICALLY =
            BUILDER.comment("Configurations are done via the genmogrify.json file.").comment("If one does not exist," +
                            " an example file can be created.")
                   .comment("Automatically create example file if genmogrification file is not found.")
                   .define("createExampleAutomatically", true);

    /**
     * Defaults to false, so portals are left alone unless the option is turned on.
     */
    private static final ForgeConfigSpec.BooleanValue FORCE_END_PORTALS =
            BUILDER.comment("Turning all portal frame blocks into portal frame blocks with eyes of ender will NOT " +
                            "naturally")
                   .comment("cause the portal to form.  You can force the portal to generate by setting the " +
                            "following config")
                   .comment("option to true.  For this to work properly, portals must be a standard 3x3 shape and " +
                            "each portal")
                   .comment("block must undergo some form of genmogrification, even if that mogrification makes no " +
                            "change in")
                   .comment("the block.  The expected change would be to change a frame block into a frame block " +
                            "with an eye,")
                   .comment("but that isn't a requirement.")
                   .comment("")
                   .comment("Force end portals to generate:")
                   .define("forceEndPortals", false);

    /**
     * SPEC only covers what was defined on BUILDER before this call, so it has to come after both
     * define calls.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean createExampleAutomatically;
    public static boolean forceEndPortals;

    /**
     * Subscribed to the base ModConfigEvent without checking which config fired it, so it re-reads
     * both values on every such event, which keeps the public fields in step with the file.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        createExampleAutomatically = CREATE_EXAMPLE_AUTOMATICALLY.get();
        forceEndPortals            = FORCE_END_PORTALS.get();
    }
}

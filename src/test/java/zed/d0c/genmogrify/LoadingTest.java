/*
 * Starts one server with a config file that turns off automatic example creation and turns on
 * forceEndPortals. It then checks that those values reach Config and the loot modifier serializer
 * is registered, that no example is written when the rules file is missing, and how portal blocks
 * are built in front of mogrified end portal frames.
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 10: loading, the config file, forceEndPortals. */
class LoadingTest
{
    @BeforeAll
    static void start() throws Exception
    {
        TestServer.start("createExampleAutomatically = false\nforceEndPortals = true\n");
    }

    @Test
    void configFileReachesConfigAndLootCodecIsRegistered()
    {
        assertFalse(Config.createExampleAutomatically);
        assertTrue(Config.forceEndPortals);
        // The serializer registry must hand back the very object GenMogrify registered under this
        // id.
        assertSame(GenMogrify.GM_LOOT_MODIFIER.get(), ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                .m_7745_(new ResourceLocation("genmogrify:genmogrification_loot_modifier")));
    }

    @Test
    void noExampleIsWrittenWhenTurnedOff() throws Exception
    {
        // With example creation off, reloading without a rules file leaves the file missing and no
        // rules apply, so the stick is returned as it was.
        Files.deleteIfExists(TestServer.RULES);
        TestServer.run("genmogrify reload");
        assertFalse(Files.exists(TestServer.RULES));
        assertEquals("1 minecraft:stick", TestServer.run("frame overworld minecraft:stick"));
    }

    @Test
    void mogrifiedFramesGetPortalBlocksInFrontInsideTheChunk() throws Exception
    {
        // Rule one gives eyeless frames an eye and rule two turns frames with an eye into stone.
        // In the first chunk the 16 frames of the last row remain as eye=true frames, not stone,
        // and 240 = 256 - 16 portal blocks fill the rest. In the second chunk 64 = 256 / 4 stones
        // stay and 192 = 256 - 64 become portal.
        TestServer.rules("""
                [{"block": "minecraft:end_portal_frame", "properties": {"eye": "false"},
                  "result": {"properties": {"eye": "true"}}},
                 {"block": "minecraft:end_portal_frame", "properties": {"eye": "true"}, "result": "minecraft:stone"}]""");
        // Frames face north: each fills up to three blocks north of it, so only the last row stays.
        assertEquals("240 minecraft:end_portal\n16 minecraft:end_portal_frame[eye=true,facing=north]",
                TestServer.run("chunk the_end 2 -3 minecraft:end_portal_frame"));
        // A result without a facing builds the way the frame faced: every fourth block of a row stays.
        assertEquals("192 minecraft:end_portal\n64 minecraft:stone",
                TestServer.run("chunk the_end 3 -3 minecraft:end_portal_frame[eye=true,facing=east]"));
    }
}

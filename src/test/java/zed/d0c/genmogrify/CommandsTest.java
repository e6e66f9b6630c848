/*
 * Starts one server with no config file and checks the defaults written for it, the general and
 * help messages, help suggestions, the example and reload commands with their permission level,
 * and that a missing rules file is recreated from the bundled example. All tests share this server
 * and rules file, so a test that depends on the rules file sets it up itself.
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 2 to 8 with no config file: its defaults, the example and the /genmogrify commands. */
class CommandsTest
{
    @BeforeAll
    static void start() throws Exception
    {
        // start(null) deletes any config and rules file before the server starts, so the mod finds
        // neither and must write its defaults.
        TestServer.start(null);
    }

    @Test
    void missingConfigIsWrittenWithDefaults() throws Exception
    {
        assertTrue(Config.createExampleAutomatically);
        assertFalse(Config.forceEndPortals);
        // The defaults are asserted both in Config and in the file on disk, so a default that
        // exists only in memory fails here.
        assertTrue(Files.readString(TestServer.CONFIG).contains("createExampleAutomatically = true"));
    }

    @Test
    void generalMessageAndHelp()
    {
        assertTrue(TestServer.run("genmogrify").startsWith("GenMogrify changes new chunks,"));
        final String help = TestServer.run("/genmogrify help");
        assertTrue(help.startsWith("GenMogrify commands: "), help);
        // §c and §r are Minecraft formatting codes that turn the asterisk red and then reset,
        // marking the commands that need a permission level.
        assertTrue(help.contains("example§c*§r") && help.contains("reload§c*§r"), help);
        assertTrue(help.endsWith("\nCommands marked * need a permission level; /genmogrify help <command> tells which."));
    }

    @Test
    void helpTopicTellsItsPermissionLevelAndTopicsAreSuggested() throws Exception
    {
        assertEquals("/genmogrify reload reads genmogrify.json again.\nNeeds permission level 3 (server operator).",
                TestServer.run("genmogrify help reload"));
        // The order of suggestions is not asserted, hence the comparison as sets; the trailing
        // space asks for every topic after help.
        assertEquals(Set.of("example", "reload"), Set.copyOf(TestServer.server.suggest("genmogrify help ")));
        // The prefix ex narrows the two topics to example alone.
        assertEquals(List.of("example"), TestServer.server.suggest("genmogrify help ex"));
    }

    @Test
    void exampleIsNeverWrittenOverAFileAndReloadReadsTheEdit() throws Exception
    {
        // Deleting first makes the first example command actually create the file, which must be
        // byte for byte the bundled resource.
        Files.deleteIfExists(TestServer.RULES);
        assertEquals("Creating an example genmogrify.json.\nThe example genmogrify.json was created.",
                TestServer.run("genmogrify example"));
        assertArrayEquals(TestServer.bundledExample(), Files.readAllBytes(TestServer.RULES));

        // A one-rule file then proves the example command leaves an existing file untouched and
        // that reload applies the edit: the stick in a frame comes back as a diamond.
        Files.writeString(TestServer.RULES, "[{\"item\": \"minecraft:stick\", \"result\": \"minecraft:diamond\"}]");
        assertEquals("Creating an example genmogrify.json.\ngenmogrify.json already exists and was left as it is.",
                TestServer.run("genmogrify example"));
        assertEquals("genmogrify.json was read again.", TestServer.run("genmogrify reload"));
        assertEquals("1 minecraft:diamond", TestServer.run("frame overworld minecraft:stick"));
    }

    @Test
    void exampleAndReloadNeedLevelThree()
    {
        // Level 2 is below the 3 that example needs, and the requirement hides the node, so the
        // line reads as an unknown command rather than as a permission error.
        assertEquals("Unknown or incomplete command: genmogrify example",
                String.join("\n", TestServer.server.execute("genmogrify example", 2)));
        assertEquals("Unknown or incomplete command: genmogrify reload",
                String.join("\n", TestServer.server.execute("genmogrify reload", 0)));
        // help itself has no requirement, so even level 0 can read which level reload needs.
        assertTrue(String.join("\n", TestServer.server.execute("genmogrify help reload", 0)).startsWith("/genmogrify reload"));
    }

    @Test
    void missingRulesAreCreatedFromTheExampleWhoseRulesApply() throws Exception
    {
        Files.deleteIfExists(TestServer.RULES);
        // With createExampleAutomatically on, reloading with no rules file writes the bundled
        // example, and the assertions below then check rules taken from it.
        TestServer.run("genmogrify reload");
        assertArrayEquals(TestServer.bundledExample(), Files.readAllBytes(TestServer.RULES));

        // The chunk is filled with the two listed blocks, 256 of each, so each line counts one
        // full replacement.
        assertEquals("256 minecraft:end_portal_frame[eye=true,facing=east]\n256 minecraft:gold_block",
                TestServer.run("chunk overworld 0 0 minecraft:gold_ore,minecraft:end_portal_frame[facing=east]"));
        assertEquals("1 minecraft:gold_ingot{genmogrify:\"gold\"}", TestServer.run("frame overworld minecraft:paper{genmogrify:\"gold\"}"));
        assertTrue(TestServer.run("summon the_nether zombie").endsWith("head=1 minecraft:golden_helmet"));
        // The helmet is only given in the_nether, so an overworld zombie stays a plain zombie.
        assertEquals("minecraft:zombie", TestServer.run("summon overworld zombie"));
    }
}

/*
 * Loads one rules file that mixes every rule form with malformed entries, capturing what the load
 * writes to stderr. The tests then check the logged errors and how the loaded rules act on new
 * chunks, spawned and joining mobs, item frames, drops and loot.
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 3 and 9 to 16: one genmogrify.json of every rule form, through the mod's subscribers. */
class WorldEventsTest
{
    /**
     * The first nine entries are malformed or comments, and only some of them produce the logged
     * errors checked below. The nested array groups two end-portal-frame rules for the overworld,
     * a conditional one and a plain one.
     */
    private static final String RULES = """
            ["// comment strings", "# are skipped", {"comment": "and so are comment objects"},
             5, {"colour": "red"}, {"block": "minecraft:no_such_block", "result": "minecraft:stone"},
             {"block": "minecraft:Bad Name", "result": "minecraft:stone"}, {"item": "minecraft:arrow", "result": ["minecraft:arrow", "Bad Name"]},
             {"type": "block", "tag": "Bad Tag", "dimension": "Bad Dim", "dimensions": ["Bad Dim"], "result": "minecraft:stone"},
             [{"block": "minecraft:end_portal_frame", "dimension": "minecraft:overworld",
               "properties": {"eye": "false"}, "result": "minecraft:gold_ore"},
              {"block": "minecraft:end_portal_frame", "dimensions": ["minecraft:overworld"], "result": "minecraft:stone"}],
             {"block": "minecraft:end_portal_frame", "dimension": "minecraft:the_end",
              "result": {"properties": {"eye": "true"}, "copyProperties": true}},
             {"type": "block", "tag": "minecraft:base_stone_overworld", "result": ["minecraft:gold_block", "minecraft:diamond_ore"]},
             {"entity": "minecraft:zombie", "result": "minecraft:husk"},
             {"entity": "minecraft:husk", "result": "minecraft:husk", "inventory": {"head": "minecraft:golden_helmet"}},
             {"item": "minecraft:iron_sword", "result": "minecraft:golden_sword"},
             {"item": "minecraft:bow", "result": {"item": "minecraft:bow", "properties": {"Enchanted": "yes"}}},
             {"items": ["minecraft:stick"], "result": {"item": "minecraft:diamond", "copyProperties": true}},
             {"item": "minecraft:paper", "properties": {"k": "v"}, "result": "minecraft:emerald"},
             {"item": "minecraft:paper", "properties": {"level": "3i"}, "result": "minecraft:diamond"},
             {"item": "minecraft:potato", "properties": {"k": "v"}, "exactMatchProperties": true, "result": "minecraft:carrot"},
             {"item": "minecraft:bone", "result": "EMPTY"},
             {"item": "minecraft:apple", "result": {"item": "minecraft:golden_apple", "properties":
               {"b": "5b", "s": "7s", "i": "3i", "l": "9l", "f": "2f", "d": "4d", "str": "x", "c": {"z": "1i", "n": 5},
                "bytes": ["1b", "2", "3l"], "ints": ["1i", "2i"], "longs": ["1l"], "list": ["a", "b"], "none": [],
                "neg": "-2i", "half": "-1.5f", "txt": "abc5b", "negs": ["-4i", "5i"], "mixed": [7, "a", "5i"]}}}]
            """;

    /**
     * The stderr output of the rules load in start, read by badEntriesAreLoggedAndSkipped.
     */
    private static String log;

    @BeforeAll
    static void start() throws Exception
    {
        TestServer.start(null);
        // System.err is swapped only around the reload and restored at once, so only the load's
        // messages land in log; the PrintStream flushes on each write, so the buffer is complete
        // when it is read.
        final PrintStream err = System.err;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        TestServer.rules(RULES);
        System.setErr(err);
        log = captured.toString();
    }

    @Test
    void badEntriesAreLoggedAndSkipped()
    {
        assertTrue(log.contains("Expecting a genmogrification JsonObject, JsonArray or a JsonString prefixed as a comment: 5"), log);
        assertTrue(log.contains("Unable to determine if this is a block, entity, or item genmogrification: {\"colour\":\"red\"}"), log);
        assertTrue(log.contains("Expected resource location.  Received \"minecraft:no_such_block\""), log);
        assertTrue(log.contains("Expected resource location.  Received \"minecraft:Bad Name\""), log);
        assertTrue(log.contains("Expected resource locations for dimension(s).  Received \"Bad Dim\""), log);
        assertTrue(log.contains("Unable to convert string primitive using Registry[minecraft:item]: \"Bad Name\""), log);
        // Exactly five lines of the log contain ERROR, so any further error reported while loading
        // RULES fails this test.
        assertEquals(5, log.lines().filter(line -> line.contains("ERROR")).count(), log);
    }

    @Test
    void newChunksFollowConditionsFirstThenPlainRulesPerDimensionAndAreLeftWhenLoadedAgain()
    {
        final String frames = "minecraft:end_portal_frame,minecraft:end_portal_frame[eye=true]";
        // In the overworld an eyeless frame matches the conditional rule and becomes gold ore,
        // while a frame with an eye falls through to the plain rule and becomes stone: 256 of
        // each.
        assertEquals("256 minecraft:gold_ore\n256 minecraft:stone", TestServer.run("chunk overworld 0 0 " + frames));
        // Asking for chunk 0 0 again with no blocks gives the same counts as the first run.
        assertEquals("256 minecraft:gold_ore\n256 minecraft:stone", TestServer.run("chunk overworld 0 0"));
        // No frame rule names the_nether, so both frames keep their state.
        assertEquals("256 minecraft:end_portal_frame[eye=false,facing=north]\n256 minecraft:end_portal_frame[eye=true,facing=north]",
                TestServer.run("chunk the_nether 0 0 " + frames));
        // The end rule sets eye=true and copyProperties keeps the east facing.
        assertEquals("256 minecraft:end_portal_frame[eye=true,facing=east]",
                TestServer.run("chunk the_end 0 0 minecraft:end_portal_frame[facing=east]"));
    }

    @Test
    void blocksOfATagTakeOneResultOfTheList()
    {
        final List<String> counts = TestServer.server.execute("chunk overworld 5 5", 4);
        // Each line reads like 256 minecraft:dirt, and the text after the first colon drops the
        // count and namespace.
        assertEquals(List.of("bedrock", "diamond_ore", "dirt", "gold_block", "grass_block"),
                counts.stream().map(line -> line.substring(line.indexOf(':') + 1)).toList());
        // The blocks of the base_stone_overworld tag come to 5 × 256 = 1280 in this chunk, and
        // each one becomes either gold_block or diamond_ore.
        assertEquals(5 * 256, counts.stream().filter(line -> line.matches(".* minecraft:(gold_block|diamond_ore)"))
                .mapToInt(line -> Integer.parseInt(line.split(" ")[0])).sum());
    }

    @Test
    void spawnIsReplacedAndEquipmentComesFromTheRuleOrIsMogrified()
    {
        // The zombie becomes a husk and carries the golden helmet from the husk rule's inventory.
        assertEquals("minecraft:husk head=1 minecraft:golden_helmet", TestServer.run("summon overworld zombie"));
        // The iron sword held by the husk is mogrified to a golden sword, while the rule's
        // inventory still adds the helmet.
        assertEquals("minecraft:husk mainhand=1 minecraft:golden_sword head=1 minecraft:golden_helmet",
                TestServer.run("summon overworld husk mainhand=minecraft:iron_sword"));
    }

    @Test
    void skeletonGetsItsMogrifiedBowBackWhenItJoins()
    {
        // The bow rule's result sets the tag Enchanted:"yes" on the bow the skeleton holds.
        assertEquals("minecraft:skeleton mainhand=1 minecraft:bow{Enchanted:\"yes\"}", TestServer.run("summon the_end skeleton"));
    }

    @Test
    void itemConditionsExactMatchAndCopyPropertiesInFrames()
    {
        // The k:"v" rule is not exact, so the extra key x does not stop the match.
        assertEquals("1 minecraft:emerald{k:\"v\"}", TestServer.run("frame overworld minecraft:paper{k:\"v\",x:\"y\"}"));
        assertEquals("1 minecraft:paper{k:\"w\"}", TestServer.run("frame overworld minecraft:paper{k:\"w\"}"));
        // The rule's "3i" is an int, so only level:3 matches; level:5 and an unrelated key fall
        // through unchanged.
        assertEquals("1 minecraft:diamond{level:3}", TestServer.run("frame overworld minecraft:paper{level:3}"));
        assertEquals("1 minecraft:paper{level:5}", TestServer.run("frame overworld minecraft:paper{level:5}"));
        assertEquals("1 minecraft:paper{other:\"x\"}", TestServer.run("frame overworld minecraft:paper{other:\"x\"}"));
        // The potato rule is exact, so the same tag plus x:"y" no longer matches.
        assertEquals("1 minecraft:carrot{k:\"v\"}", TestServer.run("frame overworld minecraft:potato{k:\"v\"}"));
        assertEquals("1 minecraft:potato{k:\"v\",x:\"y\"}", TestServer.run("frame overworld minecraft:potato{k:\"v\",x:\"y\"}"));
        // copyProperties carries the stick's tag onto the diamond.
        assertEquals("1 minecraft:diamond{a:\"b\"}", TestServer.run("frame overworld minecraft:stick{a:\"b\"}"));
    }

    @Test
    void dropsAreMogrified()
    {
        // The bone's EMPTY result shows as 0 minecraft:air. The arrow's result list keeps
        // minecraft:arrow, since the bad name was logged and dropped when loaded.
        assertEquals("0 minecraft:air\n1 minecraft:diamond\n1 minecraft:arrow",
                TestServer.run("drops overworld skeleton minecraft:bone minecraft:stick minecraft:arrow"));
    }

    @Test
    void lootIsMogrifiedWithTypedProperties()
    {
        // Suffixes pick the type: 5b byte, 7s short, 3i int, 9l long, 2f float, 4d double. In the
        // bytes list the unsuffixed "2" and "3l" still become bytes. Strings such as "abc5b" stay
        // strings. In "mixed" and in "c" only the entries of the list's or key's expected form
        // survive: "a" stays, and z:1 is kept while the number n:5 is not. The arrow has no loot
        // rule and stays as it is.
        assertEquals("1 minecraft:golden_apple{b:5b,bytes:[B;1B,2B,3B],c:{z:1},d:4.0d,f:2.0f,half:-1.5f,i:3,ints:[I;1,2],l:9L,"
                + "list:[\"a\",\"b\"],longs:[L;1L],mixed:[\"a\"],neg:-2,negs:[I;-4,5],none:[],s:7s,str:\"x\",txt:\"abc5b\"}"
                + "\n1 minecraft:arrow",
                TestServer.run("loot the_nether minecraft:apple minecraft:arrow"));
    }
}

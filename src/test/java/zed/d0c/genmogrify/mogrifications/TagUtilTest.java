/*
 * Checks how copyTagData merges one compound tag built from JSON into another.
 */
package zed.d0c.genmogrify.mogrifications;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class TagUtilTest
{
    private static CompoundTag tag(final String json)
    {
        return GenMog_JsonConverter.convertJsonObject(JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    void mergeAddsMissingKeysOverwritesSameTypesMergesCompoundsAndKeepsOtherTypes()
    {
        final CompoundTag to = tag("{\"n\": \"1i\", \"s\": \"3i\", \"c\": {\"q\": \"2\", \"p\": \"0\"}}");
        GenMog_TagUtil.copyTagData(tag("{\"a\": \"x\", \"n\": \"5i\", \"s\": \"str\", \"c\": {\"p\": \"1\"}}"), to);
        // Trace: a is new and added; n is an int in both, so 1 becomes 5; s is an int in the
        // target but a string in the source, so 3 is kept; inside c, p becomes "1" and q stays.
        assertEquals("{a:\"x\",c:{p:\"1\",q:\"2\"},n:5,s:3}", to.toString());
    }
}

// Stand-in for DataFixerUpper's Codec, in the one shape the mod uses: decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface Codec<A> {
    /** Throws IllegalArgumentException when the JSON does not describe a value. */
    A decode(JsonObject input);
}

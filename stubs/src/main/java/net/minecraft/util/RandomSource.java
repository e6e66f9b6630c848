// Stand-in for Minecraft's RandomSource: a seeded source of random ints.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    /** A random int from 0 up to bound, exclusive; a bound below 1 throws. */
    int m_188503_(int bound);

    static RandomSource m_216335_(long seed) {
        return new Random(seed)::nextInt;
    }
}

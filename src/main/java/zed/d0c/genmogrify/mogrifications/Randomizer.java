/*
 * Lazily builds one shared RandomSource; only the first caller's seed is used, and later seeds are
 * ignored.
 */
package zed.d0c.genmogrify.mogrifications;

import net.minecraft.util.RandomSource;

public class Randomizer {
    private static RandomSource randomSource;

    protected static RandomSource getRandomSource(int seed) {
        if (randomSource == null) {
            randomSource = RandomSource.m_216335_(seed);
        }
        return randomSource;
    }
}

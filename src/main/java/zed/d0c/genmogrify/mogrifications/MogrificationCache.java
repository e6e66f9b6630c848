package zed.d0c.genmogrify.mogrifications;

/**
 * The last input that matched a conditional mogrification, with the result chosen for it.
 */
public record MogrificationCache<V>(V input, GenMogResult<V> result) {
}

package zed.d0c.genmogrify.mogrifications;

import java.util.List;

/**
 * The results one rule gives for a key. Without properties it has no conditions.
 */
public class Mogrification<V> {
    private final List<GenMogResult<V>> results;

    public Mogrification(List<GenMogResult<V>> results) {
        this.results = results;
    }

    public List<GenMogResult<V>> getResults() {
        return this.results;
    }

    public boolean hasProperties() {
        return false;
    }

    public Object getProperties() {
        return null;
    }
}

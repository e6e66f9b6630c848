/*
 * Holds, per key, the mogrifications that can turn an input of type V into results. A
 * mogrification without properties is flattened into its results under directMogrificationMap; one
 * with properties is kept whole under conditionalMogrificationMap so a subclass can test it with
 * conditionsMatch. get tries the subclass's conditional lookup first, then a random direct result,
 * and returns null when neither applies. On a conditional match, hasMogrification stores the input
 * and a pre-chosen result in conditionalCache, which subclasses read through getConditionalCache.
 */
package zed.d0c.genmogrify.mogrifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public abstract class MogrificationMap<K,V> {
    protected final Map<K, List<GenMogResult<V>>> directMogrificationMap;
    protected final Map<K, List<Mogrification<V>>> conditionalMogrificationMap;
    private MogrificationCache<V> conditionalCache;

    protected MogrificationMap() {
        this.directMogrificationMap = new HashMap<>();
        this.conditionalMogrificationMap = new HashMap<>();
        // The cache starts with a null input and a null result until a conditional match replaces
        // it.
        this.conditionalCache = new MogrificationCache<>(null, null);
    }

    protected abstract boolean conditionsMatch(Mogrification<V> mogrification, V input);
    protected abstract Optional<GenMogResult<V>> getConditionalMogrification(K key, V input);

    public static <V> GenMogResult<V> getRandomEntry(List<GenMogResult<V>> list) {
        return getRandomEntry(list, Randomizer.getRandomSource(list.size()));
    }

    public static <V> GenMogResult<V> getRandomEntry(List<GenMogResult<V>> list, RandomSource random) {
        // The index comes from m_188503_ given the list size; the overload above draws from the
        // shared Randomizer source.
        return list.get(random.m_188503_(list.size()));
    }

    public final void add(K key, Mogrification<V> mogrification) {
        if (mogrification.hasProperties()) {
            if (!conditionalMogrificationMap.containsKey(key)) {
                this.conditionalMogrificationMap.put(key, new ArrayList<>());
            }
            this.conditionalMogrificationMap.get(key).add(mogrification);
            return;
        }
        if (!this.directMogrificationMap.containsKey(key)) {
            this.directMogrificationMap.put(key, new ArrayList<>());
        }
        // Results from several mogrifications under one key are pooled, so a result added twice
        // appears twice in the list getRandomEntry draws from.
        this.directMogrificationMap.get(key).addAll(mogrification.getResults());
    }

    public final boolean hasMogrification(K key, V input) {
        // A direct entry short-circuits the check, so the conditional list is not scanned and
        // conditionalCache keeps its previous contents.
        return (this.directMogrificationMap.containsKey(key)
                || (this.conditionalMogrificationMap.containsKey(key)
                    && this.hasConditionalMatch(this.conditionalMogrificationMap.get(key), input)
                )
        );
    }

    private boolean hasConditionalMatch(List<Mogrification<V>> mogrificationList, V input) {
        // The first mogrification in add order whose conditions match wins, and its result is
        // picked here, at check time.
        for (Mogrification<V> mogrification : mogrificationList) {
            if (this.conditionsMatch(mogrification, input)) {
                this.conditionalCache = new MogrificationCache<>(input, getRandomEntry(mogrification.getResults()));
                return true;
            }
        }

        return false;
    }
    public final GenMogResult<V> get(K key, V input) {
        Optional<GenMogResult<V>> optionalGenMogResult;

        if (this.conditionalMogrificationMap.containsKey(key) && (optionalGenMogResult = this.getConditionalMogrification(key, input)).isPresent()) {
            return optionalGenMogResult.get();
        }
        if (this.directMogrificationMap.containsKey(key)) {
            return getRandomEntry(this.directMogrificationMap.get(key));
        }
        return null;
    }

    protected final MogrificationCache<V> getConditionalCache() {
        return this.conditionalCache;
    }

    /**
     * Copies the other map's lists into new ArrayLists, so adding to them leaves the source alone,
     * but the result and mogrification objects are shared. Keys already here are replaced, and
     * conditionalCache is not copied.
     */
    public <T extends MogrificationMap<K, V>> void deepCopy(T mogMap) {
        mogMap.directMogrificationMap.forEach((key, value) -> this.directMogrificationMap.put(key, new ArrayList<>(value)));
        mogMap.conditionalMogrificationMap.forEach((key, value) -> this.conditionalMogrificationMap.put(key, new ArrayList<>(value)));
    }
}

/*
 * Holds, for each thread, three identity maps from objects to integer counts, one per tracked
 * type, each created on first use through ThreadLocal.initialValue. Identity maps compare keys
 * with ==, so two equal but distinct objects get separate entries.
 */
package realm.cache;

import io.reactivex.BackpressureStrategy;
import io.realm.a0_2;
import io.realm.f0_2;
import io.realm.y_2;

import java.util.IdentityHashMap;
import java.util.Map;

public class RealmThreadCache implements RealmCache {

    private static final BackpressureStrategy strategy = BackpressureStrategy.LATEST;

    /**
     * Each thread gets its own map, so entries made on one thread are invisible to the others.
     */
    private ThreadLocal<IdentityCache<f0_2>> realmCache
            = new ThreadLocal<IdentityCache<f0_2>>() {
        @Override
        protected IdentityCache<f0_2> initialValue() {
            return new IdentityCache<>();
        }
    };

    private ThreadLocal<IdentityCache<y_2>> realmModelCache =
            new ThreadLocal<IdentityCache<y_2>>() {
                @Override
                protected IdentityCache<y_2> initialValue() {
                    return new IdentityCache<>();
                }
            };

    private ThreadLocal<IdentityCache<a0_2>> realmResultsCache =
            new ThreadLocal<IdentityCache<a0_2>>() {
                @Override
                protected IdentityCache<a0_2> initialValue() {
                    return new IdentityCache<>();
                }
            };

    private static class IdentityCache<K> {
        private final Map<K, Integer> references = new IdentityHashMap<>();
    }

    /**
     * All instances compare equal, and hashCode returns the constant 37 to stay consistent with
     * that.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RealmThreadCache;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}

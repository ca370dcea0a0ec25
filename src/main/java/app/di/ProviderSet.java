package app.di;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.inject.Provider;

/**
 * Resolves every pending provider once, on the first get() that succeeds, into one shared set.
 */
public class ProviderSet<T> implements Provider<Set<T>> {

    /**
     * The set of providers. This is only non-null while we are still initializing.
     * After that it should be discarded
     */
    public volatile Set<Provider<T>> pending;

    /**
     * The set of resolved values; null until a call to get() succeeds.
     */
    public volatile Set<T> resolved = null;

    public ProviderSet(Collection<Provider<T>> pending) {
        // Copies the given providers into a concurrent set, so equal providers collapse into one
        // entry.
        this.pending = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.pending.addAll(pending);
    }

    @Override
    public Set<T> get() {
        if (resolved == null) {
            // Synchronize on the entire block
            synchronized (this) {
                if (resolved == null) {
                    // Filled aside and published whole, so no caller sees a partly filled set and
                    // a provider failure leaves resolved null for the next get() to try again.
                    Set<T> values = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    // Re-enters the same monitor
                    synchronized (this) {
                        for (Provider<T> provider : pending) {
                            // Equal values collapse into one entry, and a null value is rejected
                            // by the ConcurrentHashMap-backed set.
                            values.add(provider.get());
                        }
                        resolved = values;
                        // Once resolved is non-null, get() never reads pending again, so the
                        // providers can be dropped.
                        pending = null;
                    }
                }
            }
        }

        // Return an immutable version of the set
        return Collections.unmodifiableSet(resolved);
    }
}

package app.di;

import app.inject.Provider;

/**
 * Calls the provider at most once and caches its result, null included, for every later call.
 */
public class Lazy<T> implements Provider<T> {
    public volatile Provider<T> provider;
    public static final Object uninitialized = new Object();
    public volatile Object value = uninitialized;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        // A sentinel instead of null marks that no value is held yet,
        // so null can be a valid value.

        if (result == uninitialized) {
            // The second read under the lock stops two threads from both calling the provider.
            synchronized (this) {
                result = value;
                if (result == uninitialized) {
                    // If the provider throws, value stays unset and the next call tries again.
                    result = provider.get();
                    value = result;
                    // The provider is no longer needed once the value is held
                    provider = null;
                }
            }
        }

        return (T) result;
    }
}

/*
 * A single shared provider whose get() always returns null.
 */
package app.di;

import app.inject.Provider;

public final class NullProvider implements Provider<Object> {
    public static final NullProvider instance = new NullProvider(); // singleton

    @Override
    public final Object get() {
        return null;
    }
}

/*
 * Forwards each get() to a delegate that can be replaced. Because the field is volatile, other
 * threads see a swapped delegate; the component is stored alongside it.
 */
package app.di;

import app.component.Component;
import app.inject.Provider;

public class DelegatingProvider<T> implements Provider<T> {
    public static final int defaultScope = 0;

    public Component component;


    public volatile Provider<T> delegate;


    public DelegatingProvider(Component component, Provider<T> delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}

// Stand-in for the Tasks library's task (h4.i_2): a result that arrives once, with its listeners.
package h4;

import java.util.ArrayList;

public class i_2<T> {
    public final ArrayList<d_2<T>> listeners = new ArrayList<d_2<T>>();
    public boolean complete;
    public T result;

    /** Adds a completion listener; it runs at once if the task is already complete. */
    public i_2<T> b(d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.a(this);
        return this;
    }

    /** The result, or null while the task runs or when it failed. */
    public synchronized T f() {
        return result;
    }

    public void c(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        for (d_2<T> listener : listeners) {
            listener.a(this);
        }
    }
}

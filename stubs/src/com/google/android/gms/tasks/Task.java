// Stand-in for the Tasks library's task: a result that arrives once, with its listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;

public class Task<T> {
    public final ArrayList<OnCompleteListener<T>> listeners = new ArrayList<OnCompleteListener<T>>();
    public boolean complete;
    public T result;

    /** Adds a completion listener; it runs at once if the task is already complete. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    /** The result, or null while the task runs or when it failed. */
    public synchronized T getResult() {
        return result;
    }

    public void setResult(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        for (OnCompleteListener<T> listener : listeners) {
            listener.onComplete(this);
        }
    }
}

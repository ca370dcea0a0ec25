// Stand-in for the Tasks library's task source: the producer's side of its task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<T>();

    public Task<T> getTask() {
        return task;
    }

    /** Completes the task with its result. */
    public void setResult(T result) {
        task.setResult(result);
    }
}

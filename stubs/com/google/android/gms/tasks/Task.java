// Stand-in for the Play services tasks API: a task that is already complete, with a result or an exception.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return this.exception == null;
    }

    public Exception getException() {
        return this.exception;
    }

    /**
     * Gives null for a failed task; Play services throws RuntimeExecutionException instead.
     */
    public T getResult() {
        return this.result;
    }
}

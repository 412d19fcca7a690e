// Stand-in for the Play services tasks API: turns a successful result into a new task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}

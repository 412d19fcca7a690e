// Stand-in for the Play services tasks API: turns a finished task into a result.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}

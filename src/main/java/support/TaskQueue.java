/*
 * Wraps a single-thread executor; execute returns at once, and each queue owns its own thread.
 */
package support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its tasks in order on one background thread.
 */
public final class TaskQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}

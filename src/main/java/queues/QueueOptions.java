package queues;

/**
 * Options for a new task queue; the default queue takes none.
 */
public final class QueueOptions {
}

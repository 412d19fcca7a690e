/*
 * Holds the EventQueue logger that code storing events writes to.
 */
package tracker;

public final class EventQueue {
    public static final Logger LOG = new Logger("EventQueue");

    private EventQueue() {
    }
}

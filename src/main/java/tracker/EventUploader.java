/*
 * Provides a static logger tagged EventUploader for shared use.
 */
package tracker;

public final class EventUploader {
    public static final Logger LOG = new Logger("EventUploader");
}

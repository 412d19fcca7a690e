/*
 * Records which TrackerContext last had its config applied, and logs each time.
 */
package tracker;

public final class ConfigFetcher {
    public static final Logger LOG = new Logger("ConfigFetcher");

    /** The context whose config was applied last. */
    public volatile TrackerContext appliedContext;

    public void onConfigApplied(TrackerContext context) {
        // Being volatile, this field shows the write to readers on other threads.
        this.appliedContext = context;
        LOG.info("config applied");
    }
}

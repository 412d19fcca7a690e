/*
 * Follow-up work for a config response, run on whatever thread executes it; the final fields fix
 * what each task does.
 */
package tracker;

/**
 * Follow-up work after a config response; kind 0 tells the fetcher that the config was applied.
 */
public final class ConfigTask implements Runnable {
    private final int kind;
    private final ConfigFetcher fetcher;
    private final TrackerContext context;

    public ConfigTask(int kind, ConfigFetcher fetcher, TrackerContext context) {
        this.kind = kind;
        this.fetcher = fetcher;
        this.context = context;
    }

    @Override
    public void run() {
        // Any other kind does nothing when run.
        if (this.kind == 0) {
            this.fetcher.onConfigApplied(this.context);
        }
    }
}

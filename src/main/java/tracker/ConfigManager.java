/*
 * Static config bookkeeping: apply stores a config on a TrackerContext, and updateTimestamp
 * records when that happened.
 */
package tracker;

public final class ConfigManager {
    public static final Logger LOG = new Logger("ConfigManager");
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** When the last config was applied, in milliseconds since the epoch. */
    public static long timestamp;

    public RemoteConfig current;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static void apply(RemoteConfig config, TrackerContext context) {
        context.config = config;
    }

    /** A negative time stands for now. */
    public static void updateTimestamp(long time) {
        // For example, -1 records System.currentTimeMillis(), while 0 or any positive value is
        // stored as given.
        timestamp = time < 0 ? System.currentTimeMillis() : time;
    }
}

/*
 * Mutable tracker state: the referrer text and the applied config.
 */
package tracker;

public final class TrackerContext {
    public String referrer;
    public RemoteConfig config;
}

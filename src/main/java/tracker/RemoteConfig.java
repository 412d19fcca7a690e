/*
 * Wraps a config's JSON object; TrackerContext holds it as config.
 */
package tracker;

import org.json.JSONObject;

public final class RemoteConfig {
    public final JSONObject json;

    public RemoteConfig(JSONObject json) {
        this.json = json;
    }
}

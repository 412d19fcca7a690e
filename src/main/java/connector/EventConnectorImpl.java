/*
 * Writes each event to the Android info log under the tag EventConnector, giving its name, origin
 * and parameters.
 */
package connector;

import android.os.Bundle;
import android.util.Log;

/**
 * Hands events to analytics, which here is the log.
 */
public final class EventConnectorImpl implements EventConnector {
    @Override
    public void logEvent(String origin, String name, Bundle params) {
        Log.i("EventConnector", "Logging event " + name + " from " + origin + ": " + params);
    }
}

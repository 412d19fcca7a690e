/*
 * Receives an analytics event named by origin and name, with its parameters in a Bundle.
 */
package connector;

import android.os.Bundle;

public interface EventConnector {
    void logEvent(String origin, String name, Bundle params);
}

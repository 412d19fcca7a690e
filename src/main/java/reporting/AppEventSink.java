/*
 * Receives an app event packed into a Bundle.
 */
package reporting;

import android.os.Bundle;

public interface AppEventSink {
    void logAppEvent(Bundle bundle);
}

/*
 * Logs errors with their stack traces under the tag StatusLog.
 */
package store;

import android.util.Log;

public final class StatusLog {
    private StatusLog() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e("StatusLog", message, throwable);
    }
}

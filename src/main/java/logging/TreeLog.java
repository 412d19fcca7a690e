/*
 * Logs errors with their stack traces under the tag TreeLog.
 */
package logging;

import android.util.Log;

public final class TreeLog {
    private TreeLog() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e("TreeLog", message, throwable);
    }
}

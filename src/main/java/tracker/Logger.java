/*
 * Writes messages to the Android log under the tag given at construction.
 */
package tracker;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        // Locale.US keeps number formatting fixed, so %.1f of 1234.5 prints 1234.5 rather than
        // 1234,5.
        Log.d(this.tag, String.format(Locale.US, format, args));
    }

    public void info(String message) {
        Log.i(this.tag, message);
    }

    public void error(String message) {
        Log.e(this.tag, message);
    }

    public void exception(String message, Throwable throwable) {
        Log.e(this.tag, message, throwable);
    }
}

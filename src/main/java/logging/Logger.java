package logging;

import android.util.Log;

/**
 * The app's log wrapper over android.util.Log. Debug output (log, debug, verbose, info,
 * logEvent) is written only while debug is on; errors are always written.
 */
public final class Logger {
    private static volatile boolean debug = true;

    private Logger() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void verbose(String tag, String message) {
        if (debug) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        if (debug) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** A user action worth following: the event name and its value. */
    public static void logEvent(String event, String value) {
        if (debug) {
            Log.i("Event", event + ": " + value);
        }
    }
}

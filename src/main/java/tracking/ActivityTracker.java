package tracking;

import android.app.Activity;

import logging.Logger;

/**
 * Screens report themselves here when they open (in onCreate) and again when they close (after
 * finish()). The tracker notes each one in the log.
 */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.log("ActivityTracker", (activity.isFinishing() ? "closed " : "opened ")
                + activity.getClass().getSimpleName());
    }
}

package com.jaltanix.customadstimer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger;

/**
 * Ad events for Firebase Analytics. A null context drops the event.
 */
class AnalyticsTracker {

    /**
     * The token names an event of an install-attribution service; no such SDK is part of this
     * app, so the token is only logged.
     */
    static void trackEvent(String token) {
        Logger.log("AnalyticsTracker", "attribution event " + token);
    }

    static void logEvent(Context context, String event) {
        logEvent(context, event, null);
    }

    static void logEvent(Context context, String event, Bundle params) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        }
    }

    static void logEventWithBundle(Activity activity, String event, Bundle params) {
        logEvent(activity, event, params);
    }

    static void logEventWithValue(Activity activity, String event, String value) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.VALUE, value);
        logEvent(activity, event, params);
    }

    /** An empty key adds no parameter. */
    static void logEventWithParams(Activity activity, String event, String key, String value) {
        Bundle params = new Bundle();
        if (key != null && !key.isEmpty()) {
            params.putString(key, value);
        }
        logEvent(activity, event, params);
    }
}

/*
 * Wraps one static SharedPreferences that init sets. Until then, every getter returns its default
 * and every setter does nothing, so early calls don't throw but their writes are lost. Writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.jaltanix.customadstimer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own SharedPreferences file, named by the caller of AppDataUtils.initAds. Every
 * read before init returns the given default.
 */
class PrefsStore {

    /**
     * Null until init; calling init again swaps in the file with the new name.
     */
    static SharedPreferences preferences;

    static void init(Application application, String name) {
        preferences = application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static boolean hasKey(String key) {
        return preferences != null && preferences.contains(key);
    }

    static String getString(String key, String defaultValue) {
        return preferences != null ? preferences.getString(key, defaultValue) : defaultValue;
    }

    static void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * An unset key, or a read before init, gives false.
     */
    static boolean getBoolean(String key) {
        return preferences != null && preferences.getBoolean(key, false);
    }

    static void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    static int getInt(String key, int defaultValue) {
        return preferences != null ? preferences.getInt(key, defaultValue) : defaultValue;
    }

    static void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * An unset key, or a read before init, gives 0.
     */
    static long getLong(String key) {
        return preferences != null ? preferences.getLong(key, 0L) : 0L;
    }

    static void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}

package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file shared by every screen. A missing string
 * reads as "", so callers can test isEmpty() or append to it without a null check.
 */
public class AdHelper {
    private static final String PREFS_NAME = "video_poster_maker_prefs";

    private final Context context;
    private final SharedPreferences prefs;

    public AdHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}

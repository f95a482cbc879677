package audio;

import android.content.SharedPreferences;

/**
 * Whether the music screens may play a trimmed range straight from its byte offset in the file
 * (a player fed a sub-range of the file) instead of seeking in the whole file. That needs a format
 * whose data can start anywhere; the cutter's WAV data has its header only at the start of the
 * file, so it is off unless a pref turns it on.
 */
public class AudioPrefs {
    public static final String KEY_SUBSET_PLAYBACK = "subset_playback";

    public static boolean isEnabled(SharedPreferences prefs) {
        return prefs != null && prefs.getBoolean(KEY_SUBSET_PLAYBACK, false);
    }
}

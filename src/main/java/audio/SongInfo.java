package audio;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * A song's title and artist: from the device's media list when the file is in it, otherwise the
 * file name (without its extension) and no artist.
 */
public class SongInfo {
    public String title;
    public String artist = "";

    public SongInfo(Activity activity, String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        title = dot > 0 ? name.substring(0, dot) : name;
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String storedTitle = cursor.getString(0);
                String storedArtist = cursor.getString(1);
                if (storedTitle != null && !storedTitle.isEmpty()) {
                    title = storedTitle;
                }
                if (storedArtist != null) {
                    artist = storedArtist;
                }
            }
        } catch (RuntimeException e) {
            // no media list: the file name stands
        }
    }
}

/*
 * Queries the media store for image paths and album names, newest first, and skips rows whose file
 * no longer exists on disk. It fills the caller's list with every image and groups the same Image
 * objects into albums by album name. The albums come back in the order their newest image appears.
 */
package presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.FolderItem;
import video.poster.maker.imagepicker.model.Image;

/** The device's images, newest first, from the media store, and their albums (folders). */
public class ImageRepository {
    private final Context context;

    public ImageRepository(Context context) {
        // Keeping only the application context means the repository does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /** Adds every image whose file exists to images and returns their albums in the same order. */
    public List<FolderItem> load(List<Image> images) {
        // Insertion order keeps albums in order of first appearance. Since rows come newest first,
        // the first album is the one holding the newest image.
        Map<String, FolderItem> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor, when the query fails, gives empty results and no exception.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                if (album == null) {
                    // The fallback is the parent folder's name. Albums are keyed by name alone, so
                    // two folders with the same name are merged into one album.
                    album = new File(path).getParentFile().getName();
                }
                FolderItem folder = folders.get(album);
                if (folder == null) {
                    folder = new FolderItem(album);
                    folders.put(album, folder);
                }
                Image image = new Image(path);
                // The same Image object goes into its album and into the flat list.
                folder.getImages().add(image);
                images.add(image);
            }
        }
        // Returns a new list built from the map's values.
        return new ArrayList<>(folders.values());
    }
}

/*
 * A mutable holder filled through its setters; none of them checks its value.
 */
package common;

import android.graphics.Bitmap;

/** One track of the device's music list. */
public class MusicItem {
    private String path;
    private String filePath;
    private String artist;
    /**
     * Held by reference, so each item keeps its album art in memory for as long as the item is
     * reachable.
     */
    private Bitmap albumArt;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Bitmap getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(Bitmap albumArt) {
        this.albumArt = albumArt;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

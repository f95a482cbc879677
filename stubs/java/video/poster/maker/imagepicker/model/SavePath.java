// Stand-in for the image-picker library's SavePath: where a camera capture is written, a folder
// name under the app's pictures folder, or a full path.
package video.poster.maker.imagepicker.model;

public class SavePath {
    private final String path;
    private final boolean fullPath;

    public SavePath(String path, boolean fullPath) {
        this.path = path;
        this.fullPath = fullPath;
    }

    public String getPath() {
        return path;
    }

    public boolean isFullPath() {
        return fullPath;
    }
}

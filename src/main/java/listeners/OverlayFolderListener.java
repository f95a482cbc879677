package listeners;

/** Asked to open an overlay pack: its effects as a JSON array, and the pack's name. */
public interface OverlayFolderListener {
    void openOverlayChooser(String images, String folderName);
}

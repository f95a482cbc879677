package listeners;

/** Told the path of an overlay effect picked from the ones already on the device. */
public interface OverlayPickListener {
    void onOverlaySelected(String path);
}

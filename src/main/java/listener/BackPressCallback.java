package listener;

/** Back in the picker: onUpdate when it went back from an album to the albums, else onFinish. */
public interface BackPressCallback {
    void onUpdate();

    void onFinish();
}

package listener;

/**
 * A pick in one of the option, sticker, background or font lists. The adapters pass
 * (list or null, position, file path or name, activity); each screen casts what it needs.
 */
public interface FontPickListener {
    void onItemPicked(Object list, Object position, Object path, Object activity);
}

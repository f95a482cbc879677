package listeners;

/** Host of the my-stickers tab: the user chose a downloaded sticker file. */
public interface StickerSelectListener {
    void onStickerSelected(String path);
}

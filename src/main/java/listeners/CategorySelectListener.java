package listeners;

/** Host of a sticker store tab: the user chose a folder of count stickers. */
public interface CategorySelectListener {
    void onCategoryChoose(String folder, String name, int count);
}

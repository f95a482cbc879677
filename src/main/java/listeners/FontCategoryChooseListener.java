package listeners;

/** Host of a store tab: the user chose a folder (font or theme-font category) by its id and name. */
public interface FontCategoryChooseListener {
    void onFontCategoryChoose(int id, String name);
}

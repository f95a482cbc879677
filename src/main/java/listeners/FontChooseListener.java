package listeners;

/** Host of the my-fonts tab: the user chose a font file of the collection. */
public interface FontChooseListener {
    void onFontChoose(String fontPath);
}

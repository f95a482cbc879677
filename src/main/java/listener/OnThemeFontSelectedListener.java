package listener;

/**
 * Host of the collected theme-fonts tab: the user chose a saved style, given as its font file,
 * theme image, mask image, border colour and shadow colour.
 */
public interface OnThemeFontSelectedListener {
    void onThemeFontSelected(String fontPath, String imagePath, String maskingImagePath,
                             String borderColor, String shadowColor);
}

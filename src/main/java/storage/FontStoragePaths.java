package storage;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders, all under one root in the shared Pictures folder. Names ending in _DIR or
 * Dir without a trailing "/" are folders (callers add "/" + name); the ones documented as
 * prefixes end in "/" and are joined with the file name directly. Where two screens name the
 * same folder differently, the second name is set from the first, so each folder has one value.
 */
public final class FontStoragePaths {
    private FontStoragePaths() {
    }

    private static final String ROOT = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Video Poster Maker").getPath();

    // Saved posters and cut music.
    public static final String POSTERS_DIR = ROOT + "/Posters";
    public static final String outputDirectory = ROOT + "/Music";

    // Fonts: FONTS_DIR holds the fonts handed to the editor and the imported ones ("my fonts"),
    // COLLECTION_DIR the fonts saved from the store for later.
    public static final String FONTS_DIR = ROOT + "/Fonts";
    public static final String COLLECTION_DIR = ROOT + "/FontCollection";
    /** Prefix form of FONTS_DIR. */
    public static final String fontDir = FONTS_DIR + "/";
    /** Prefix form of COLLECTION_DIR. */
    public static final String altFontDir = COLLECTION_DIR + "/";
    /** Where a font picked in the font store is copied for the editor (prefixes). */
    public static final String DOWNLOAD_DIR = fontDir;
    public static final String CACHE_DIR = altFontDir;

    // Styled-text ("theme font") parts: font file and preview image, and the mask image; PUBLIC
    // for the saved collection, PRIVATE for a style picked straight into the editor.
    public static final String FONT_DIR_PUBLIC = ROOT + "/ThemeFonts";
    public static final String MASK_DIR_PUBLIC = ROOT + "/ThemeFonts/Masks";
    public static final String FONT_DIR_PRIVATE = ROOT + "/ThemeFontsPicked";
    public static final String MASK_DIR_PRIVATE = ROOT + "/ThemeFontsPicked/Masks";
    /** The saved theme-font collection (FONT_DIR_PUBLIC), checked for "downloaded". */
    public static final String themeFontDir = FONT_DIR_PUBLIC;
    /** The theme-font font files as places the editor's font list also looks in (prefixes). */
    public static final String extraFontDir = FONT_DIR_PUBLIC + "/";
    public static final String backupFontDir = FONT_DIR_PRIVATE + "/";
    /** Where a chosen style is copied for the editor (prefixes). */
    public static final String FONT_DIR = fontDir;
    public static final String THEME_IMAGE_DIR = ROOT + "/Themes/";
    public static final String BORDER_THEME_DIR = ROOT + "/Themes/Border";
    public static final String SHADOW_THEME_DIR = ROOT + "/Themes/Shadow";

    // Backgrounds: downloaded to use now (with a cache copy), or saved to the collection.
    public static final String BACKGROUND_DIR = ROOT + "/Backgrounds";
    public static final String BACKGROUND_CACHE_DIR = ROOT + "/Backgrounds/.cache";
    public static final String BACKGROUND_COLLECTION_DIR = ROOT + "/BackgroundCollection";
    public static final String COLLECTION_CACHE_DIR = ROOT + "/BackgroundCollection/.cache";
    /** The collected-backgrounds tab lists the collection first, then the downloaded ones. */
    public static final String BACKGROUND_DIRECTORY = BACKGROUND_COLLECTION_DIR;
    public static final String USER_BACKGROUND_DIRECTORY = BACKGROUND_DIR;
    public static final String primaryFolder = BACKGROUND_COLLECTION_DIR;
    public static final String secondaryFolder = BACKGROUND_DIR;

    // Overlay effects: OVERLAY_DIR holds the downloaded packs and their icons, OVERLAY_SAVED_DIR
    // the saved ones; IMAGE_DIR / IMAGE_SAVED_DIR the single overlay images.
    public static final String OVERLAY_DIR = ROOT + "/Overlays";
    public static final String OVERLAY_SAVED_DIR = ROOT + "/OverlaysSaved";
    public static final String IMAGE_DIR = ROOT + "/OverlayImages";
    public static final String IMAGE_SAVED_DIR = ROOT + "/OverlayImagesSaved";
    public static final String primaryOverlayDir = OVERLAY_DIR;
    public static final String secondaryOverlayDir = OVERLAY_SAVED_DIR;
    public static final String PRIMARY_DIR = OVERLAY_DIR;
    public static final String SECONDARY_DIR = OVERLAY_SAVED_DIR;

    // Stickers downloaded from the store, and the extra (saved) ones.
    public static final String stickersDir = ROOT + "/Stickers";
    public static final String extraStickersDir = ROOT + "/StickersSaved";
    public static final String primaryPath = stickersDir;
    public static final String secondaryPath = extraStickersDir;

    // The sticker editor's local images and its scratch folder (prefixes).
    public static final String basePath = ROOT + "/";
    public static final String imagePath = ROOT + "/Images/";
}

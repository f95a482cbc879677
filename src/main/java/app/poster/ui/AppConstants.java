package app.poster.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Preference keys, asset and folder names, the language tables and the state that screens hand to
 * each other (screen size, the chosen ratio, the bitmap being passed on), with the bitmap loaders.
 */
public class AppConstants {

    // Preference key of the content server's base URL (copied from the app data at the splash);
    // API calls, images and downloads all hang off it.
    public static final String BASE_URL = "main_url";
    // Preference key of the app's own folder, written by AppUtils.createAppDirectories.
    public static final String APP_FOLDER = "app_folder";
    // Preference key of the cached category list JSON.
    public static final String CATEGORY_DATA_KEY = "all_categories";
    public static final String RATE_COUNT = "rate_count";

    // Value of the "is_cache_enable" request parameter.
    public static final String CACHE_ENABLED = "1";

    // Paths under the base URL.
    public static final String STICKER_BASE_URL = "Sticker/";
    public static final String BACKGROUND_URL_FORMAT = "Background/background%d.png";

    // The app's UI font, in src/main/assets.
    public static final String FONT_PATH = "fonts/app_font.ttf";

    // Paywall keys.
    public static final String KEY_INAPP_PRODUCT = "base_plan_price_id";
    public static final String KEY_OFFER_PRODUCT = "offer_price_id_1";
    public static final String KEY_TAGLINE_PRODUCT = "offer_price_id_2";
    public static final String KEY_PLAY_SOUND = "purchase_timer_sound";
    public static final String KEY_TRIAL_STARTED = "trial_started";
    public static final String KEY_TRIAL_END_TIME = "trial_end_time";
    public static final String AFTER_SPLASH_PREMIUM_SHOW_COUNT = "after_splash_premium_screen_show_count";

    public static final String[] languageCodes = {"en", "hi", "es", "fr", "de", "pt", "ar", "ru", "ja", "ko"};
    public static final String[] languageNames = {"English", "Hindi", "Spanish", "French", "German",
            "Portuguese", "Arabic", "Russian", "Japanese", "Korean"};
    public static final String[] languageItems = {"English", "हिन्दी", "Español", "Français", "Deutsch",
            "Português", "العربية", "Русский", "日本語", "한국어"};

    // Bundled background drawables; none are bundled, so the grids fall back to downloads.
    public static final int[] backgroundResIds = {};

    public static int screenWidth;
    public static int screenHeight;
    // Half the timeline width: where the timeline's zero point sits.
    public static int halfScreenWidth;

    // The size the user chose ("w:h"); "" while none is chosen.
    public static String selectedRatio = "";
    // The bitmap one screen hands to the next (picked image to the cropper, crop result to the
    // poster editor).
    public static Bitmap sharedBitmap;
    public static Bitmap userLogoBitmap;
    // The mask for the cropper's CUSTOM_SHAPE.
    public static Bitmap shapeBitmap;

    public static File getAppDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "VideoPosterMaker");
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), FONT_PATH);
    }

    /**
     * Decodes the image at uri, subsampled so it is not much larger than reqWidth x reqHeight, then
     * scaled down to fit within that size. Callers that read a photo turn it upright by its EXIF
     * orientation themselves.
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, float reqWidth, float reqHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= reqWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= reqHeight) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        Matrix matrix = new Matrix();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (reqWidth > 0 && reqHeight > 0) {
            float scale = Math.min(reqWidth / w, reqHeight / h);
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes an image file given as a path or a file:// URI; null when it cannot be read. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        return BitmapFactory.decodeFile(path);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}

/*
 * Base class for the app's activities. onCreate makes the window full screen, applies the saved
 * language, hides the status and navigation bars, loads the fonts and creates the prefs helper
 * that subclasses use. The bars are hidden again whenever the window regains focus. The class also
 * offers a static EXIF rotation lookup and a share action that links to the Play Store listing.
 */
package video.poster.maker.designer.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.exifinterface.media.ExifInterface;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;

import video.poster.maker.R;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public static String[] titles;
    public static String[] values;
    public Typeface typefaceRegular;
    public Typeface typefaceBold;
    /**
     * Created in onCreate. Subclasses such as the onboarding screen read it, so they must call
     * super.onCreate before using it.
     */
    AdHelper prefs;

    /**
     * Maps the EXIF Orientation tag to degrees of rotation: 3 gives 180, 6 gives 90 and 8 gives
     * 270. Any other value, a missing tag (read as 1) or a read error gives 0.
     */
    public static int getExifRotation(String path) {
        try {
            int orientation = new ExifInterface(new File(path).getAbsolutePath()).getAttributeInt("Orientation", 1);
            if (orientation == 3) {
                return 180;
            }
            if (orientation == 6) {
                return 90;
            }
            if (orientation != 8) {
                return 0;
            }
            return 270;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public Typeface getTypefaceRegular() {
        return this.typefaceRegular;
    }

    public Typeface getTypefaceBold() {
        return this.typefaceBold;
    }

    public void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.j1)+" https://play.google.com/store/apps/details?id=video.poster.maker");
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception ex) {
            // Any failure while starting the chooser is rethrown as an unchecked RuntimeException
            // instead of being swallowed.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full screen flag is set before super.onCreate so the window already has it when
        // content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AppDataUtils.applySavedLanguage(this);
        new StringBuilder().append("screen is --> ").append(getClass().getSimpleName());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        this.typefaceBold = Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH);
        this.typefaceRegular = Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH);
        this.prefs = new AdHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags can be cleared while the window lacks focus, for example behind a
        // dialog, so they are reapplied each time focus returns.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}

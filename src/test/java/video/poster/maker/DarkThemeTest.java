/*
 * Compares the luminance of AppTheme's window background and of the surface and text_primary
 * colours under a day and a night configuration. By day it expects light backgrounds with dark
 * text, and by night the reverse.
 */
package video.poster.maker;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Night mode (what the Setting tab's dark theme switch turns on) gives AppTheme and the panels dark colours. */
@RunWith(RobolectricTestRunner.class)
public class DarkThemeTest {

    private static float[] luminance(int nightMode) {
        Context app = RuntimeEnvironment.getApplication();
        Configuration config = new Configuration(app.getResources().getConfiguration());
        // Only the night bits of uiMode are replaced, so the other mode bits from the current
        // configuration survive.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightMode;
        // Wrapping a configuration context in the theme makes both the theme attribute and
        // getColor resolve against the chosen night setting.
        Context screen = new ContextThemeWrapper(app.createConfigurationContext(config), R.style.AppTheme);
        TypedArray theme = screen.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        int background = theme.getColor(0, 0);
        theme.recycle();
        // Returns the luminances in the order background, surface, text. Each lies between 0 and
        // 1, and the test splits them at 0.5.
        return new float[]{Color.luminance(background), Color.luminance(screen.getColor(R.color.surface)),
                Color.luminance(screen.getColor(R.color.text_primary))};
    }

    @Test
    public void nightModeDarkensTheBackgroundsAndLightensTheText() {
        float[] day = luminance(Configuration.UI_MODE_NIGHT_NO);
        float[] night = luminance(Configuration.UI_MODE_NIGHT_YES);
        assertTrue(day[0] > 0.5f && day[1] > 0.5f && day[2] < 0.5f);
        assertTrue(night[0] < 0.5f && night[1] < 0.5f && night[2] > 0.5f);
    }
}

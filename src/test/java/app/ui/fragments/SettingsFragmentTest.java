/*
 * Starts the settings fragment inside a small AppCompat host and clicks its rows. Results are read
 * back as stored prefs and the default night mode for the theme switch, a started activity for the
 * language row, a toast for restore, and the host callback for every other row. Each test builds a
 * fresh host through start().
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.ui.AdHelper;
import video.poster.maker.R;
import video.poster.maker.designer.activity.LanguageActivity;

/** The rows the Setting tab handles itself: dark theme, language and restore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsFragmentTest {

    /**
     * lastRow keeps the last view the fragment passed to onFragmentInteraction, so a test can tell
     * which row reached the listener.
     */
    public static class Host extends AppCompatActivity implements SettingsFragment.SettingsListener {
        View lastRow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so AppCompat and the fragment's views resolve
            // against it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // On recreation the fragment manager restores the fragment by itself; adding it again
            // would give two copies.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new SettingsFragment(), "SettingFragment").commitNow();
            }
        }

        @Override
        public void onFragmentInteraction(View row) {
            lastRow = row;
        }
    }

    /**
     * Default night mode is static AppCompat state, so without this reset a dark-mode test would
     * leave MODE_NIGHT_YES set for the next test.
     */
    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private Host start() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void darkThemeSwitchStoresThePrefAndSetsNightMode() {
        Host host = start();
        SwitchCompat themeSwitch = host.findViewById(R.id.Wb);
        // With no stored pref, the switch starts off.
        assertFalse(themeSwitch.isChecked());

        // AppCompat then recreates the open screens in the new mode; the queued recreation is not
        // run here, since AppCompat cannot apply the night configuration under Robolectric.
        themeSwitch.performClick();

        AdHelper prefs = new AdHelper(host);
        assertTrue(prefs.getBoolean("theme_dark", false));
        assertTrue(prefs.getBoolean("IS_CHANGE_THEME", false));
        assertTrue(prefs.getBoolean("IS_From_setting", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        themeSwitch.performClick();
        // The default here is true, so this passes only if false was actually written, not merely
        // if the key is absent.
        assertFalse(prefs.getBoolean("theme_dark", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void switchShowsTheStoredTheme() {
        // Written before the activity starts, so the switch must pick up the stored value when the
        // fragment builds its view.
        new AdHelper(RuntimeEnvironment.getApplication()).putBoolean("theme_dark", true);
        SwitchCompat themeSwitch = start().findViewById(R.id.Wb);
        assertTrue(themeSwitch.isChecked());
    }

    @Test
    public void languageRowOpensTheLanguageScreen() {
        Host host = start();
        host.findViewById(R.id.K9).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void restoreWithNothingBoughtSaysNoneFound() {
        Host host = start();
        host.findViewById(R.id.V9).performClick();
        // Drains the main looper so work queued by the click, such as the toast, has run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.R0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherRowsGoToTheHost() {
        Host host = start();
        // Eleven rows that the fragment does not handle itself; each click must reach the host
        // with the clicked view itself.
        int[] rows = {R.id.T9, R.id.ba, R.id.aa, R.id.P9, R.id.ca, R.id.N9, R.id.O9, R.id.J9, R.id.X9, R.id.M9, R.id.W9};
        for (int id : rows) {
            View row = host.findViewById(id);
            row.performClick();
            assertSame(row, host.lastRow);
        }
    }
}

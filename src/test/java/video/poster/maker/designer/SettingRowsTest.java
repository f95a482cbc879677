/*
 * Opens MainActivity as if arriving from the splash, switches to the settings fragment and clicks
 * its rows one at a time. For each row it checks the intent started, or the dialog and view state
 * left behind. home prepares the prefs a finished start would have written, settingsTab builds on
 * home, and tap clicks a row and takes the next started activity. Each check builds its own
 * MainActivity, so an intent started by one row cannot be mistaken for another's.
 */
package video.poster.maker.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.fragments.SettingsFragment;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.activity.MainActivity;
import video.poster.maker.designer.main.PmUserInfoActivity;
import video.poster.maker.designer.main.WebViewActivity;

/** The Setting tab's rows that MainActivity handles, each run by its button. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

    /**
     * These page links are only compared with the URL extra of the started intent; no request is
     * sent to them.
     */
    private static final String PRIVACY = "http://127.0.0.1:1/privacy.html";
    private static final String TERMS = "http://127.0.0.1:1/terms.html";

    private static AdHelper prefs() {
        return new AdHelper(RuntimeEnvironment.getApplication());
    }

    private static MainActivity home() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marking language and onboarding as done, and pointing BASE_URL at the local content
        // server, puts the prefs in the state they have after a completed start.
        prefs().putBoolean("LANGUAGE_SELECTED", true);
        prefs().putBoolean("IS_ON_BOARDING_SHOW", true);
        prefs().putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        // The app data's page links, as the splash stores them in the ad library's prefs.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("privacy_policy", PRIVACY).putString("terms_and_conditions", TERMS).commit();
        // IS_FROM_SPLASH marks the intent the way the start chain sends it. Idling three virtual
        // seconds lets delayed main-thread work run before the test acts.
        Intent intent = new Intent(app, MainActivity.class).putExtra("IS_FROM_SPLASH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    private static MainActivity settingsTab() throws Exception {
        MainActivity main = home();
        // Clicking the n4 view must leave a SettingsFragment in the yb container, or the row
        // lookups in tap would find nothing.
        main.findViewById(R.id.n4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.yb) instanceof SettingsFragment);
        return main;
    }

    private static Intent tap(MainActivity main, int row) {
        // The fragment is looked up by the tag SettingFragment. requireView throws if the fragment
        // has no view yet, which is why settingsTab idles the looper after its click.
        View view = main.getSupportFragmentManager().findFragmentByTag("SettingFragment").requireView().findViewById(row);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each row's result is read once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("row opened nothing", next);
        return next;
    }

    private static void assertPage(Intent intent, String url) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("URL"));
    }

    @Test
    public void pageRowsOpenTheWebViewWithTheirUrls() throws Exception {
        assertPage(tap(settingsTab(), R.id.T9), PRIVACY);
        assertPage(tap(settingsTab(), R.id.aa), TERMS);
        assertPage(tap(settingsTab(), R.id.P9), "http://app.example/how_to_use.html");
        assertPage(tap(settingsTab(), R.id.ca), "http://app.example/whats_new.html");
        assertPage(tap(settingsTab(), R.id.N9), "https://www.facebook.com/ExampleApp");
        assertPage(tap(settingsTab(), R.id.O9), "https://www.instagram.com/ExampleApp/");
        // This row starts a plain ACTION_VIEW on its link instead of the in-app WebViewActivity.
        Intent messenger = tap(settingsTab(), R.id.J9);
        assertEquals(Intent.ACTION_VIEW, messenger.getAction());
        assertEquals("http://m.me/ExampleApp", messenger.getDataString());
    }

    @Test
    public void shareRowOpensTheChooser() throws Exception {
        Intent chooser = tap(settingsTab(), R.id.X9);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Only the end of the shared text
        // is fixed: the store link for the package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=video.poster.maker"));
    }

    @Test
    public void profileRowOpensTheProfile() throws Exception {
        Intent next = tap(settingsTab(), R.id.ba);
        assertEquals(PmUserInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exitAndHomeRows() throws Exception {
        MainActivity main = settingsTab();
        // The M9 row shows a dialog holding a qe view, while the T3 view is activated.
        main.getSupportFragmentManager().findFragmentByTag("SettingFragment").requireView().findViewById(R.id.M9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qe));
        assertTrue(main.findViewById(R.id.T3).isActivated());

        main = settingsTab();
        // After the W9 row, T3 is activated and the SettingFragment tag no longer resolves, so the
        // settings fragment has been removed.
        main.getSupportFragmentManager().findFragmentByTag("SettingFragment").requireView().findViewById(R.id.W9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.T3).isActivated());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("SettingFragment"));
    }

    @Test
    public void rateDialogShowsOnHomeAfterThreeOpensAndRateOpensTheStore() throws Exception {
        // With the open counter preset to 3, home() must show the rate AlertDialog; any other
        // dialogs shown alongside it are filtered out by type.
        prefs().putInt("app_open_counter", 3);
        MainActivity main = home();
        AlertDialog rate = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).findFirst().orElse(null);
        assertNotNull("no rate dialog", rate);
        // The positive button records one rating in RATE_COUNT and starts an ACTION_VIEW whose
        // data ends with the package id.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs().getInt(AppConstants.RATE_COUNT, 0));
        Intent store = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=video.poster.maker"));
    }
}

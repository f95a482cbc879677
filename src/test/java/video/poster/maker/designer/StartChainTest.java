/*
 * Walks the app's start sequence screen by screen under Robolectric: application start, splash,
 * language choice, onboarding, the paywall, and MainActivity with its tabs. Each test presets the
 * AdHelper prefs or the ad library's app_data so the screen under test takes one route, builds
 * that screen, clicks its controls and uses next to capture the activity it starts. The splash
 * tests take their app data from ContentServerProcess, whose main_url names the local content
 * server, and one test fetches a page from that server over HTTP.
 */
package video.poster.maker.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdsHelper;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.fragments.MyPostersFragment;
import app.ui.fragments.SettingsFragment;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.activity.LanguageActivity;
import video.poster.maker.designer.activity.MainActivity;
import video.poster.maker.designer.activity.OnBoardingActivity;
import video.poster.maker.designer.main.PMSplashActivity;
import video.poster.maker.premium.InAppPurchaseActivity;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private static AdHelper prefs() {
        return new AdHelper(RuntimeEnvironment.getApplication());
    }

    private static Intent fromSplash(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("IS_FROM_SPLASH", true);
    }

    /**
     * Gives each round ten virtual seconds on the main looper and 25 ms of real time, for up to
     * 100 rounds, and stops at the first started activity. The intent is then consumed and must
     * not be null.
     */
    private static Intent next(Activity activity) {
        // The splash reads its app data on background threads, so real time passes too.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            LockSupport.parkNanos(25_000_000L);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        return next;
    }

    @Test
    public void applicationOnCreateRunsWhole() {
        // Robolectric creates the manifest's application class before the test runs, so
        // MyApplication.onCreate has already run here.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // initAds ran to its end: the ad library's prefs hold the retention day.
        assertEquals("New", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("ad_retention", ""));
    }

    @Test
    public void freshInstallGoesFromSplashToLanguage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // app_data goes into the prefs file named after the package, where the splash reads it.
        // Nothing else is set, so language and onboarding count as not done.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("app_data", ContentServerProcess.appDataJson()).commit();
        PMSplashActivity splash = Robolectric.buildActivity(PMSplashActivity.class).setup().get();
        Intent next = next(splash);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The splash passes IS_FROM_SPLASH on to the next screen and finishes itself.
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
        assertTrue(splash.isFinishing());
        // The splash copied the app data's main_url, which points at the local content server.
        assertEquals(ContentServerProcess.baseUrl(), prefs().getString(AppConstants.BASE_URL));
        // On a fresh install the open counter goes from 0 to 1 on this first splash.
        assertEquals(1, prefs().getInt("app_open_counter", 0));
    }

    @Test
    public void theStartsAppDataLeadsThroughThePaywallWithItsPlansAndPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("app_data", ContentServerProcess.appDataJson()).commit();
        // With language and onboarding marked done, the splash skips both and opens the paywall.
        prefs().putBoolean("LANGUAGE_SELECTED", true);
        prefs().putBoolean("IS_ON_BOARDING_SHOW", true);
        PMSplashActivity splash = Robolectric.buildActivity(PMSplashActivity.class).setup().get();
        Intent next = next(splash);
        assertEquals(InAppPurchaseActivity.class.getName(), next.getComponent().getClassName());

        InAppPurchaseActivity paywall = Robolectric.buildActivity(InAppPurchaseActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // All three plan title views must hold text beginning with Premium after the looper has
        // been idled.
        for (int plan : new int[]{R.id.tv_weekly_title, R.id.tv_one_month_title, R.id.tv_six_months_title}) {
            assertTrue(((TextView) paywall.findViewById(plan)).getText().toString().startsWith("Premium "));
        }
        paywall.findViewById(R.id.tv_privacy).performClick();
        String page = shadowOf(paywall).getNextStartedActivity().getStringExtra("URL");
        // The privacy link is built on the content server's base URL, and the server must answer
        // it with 200, so the page really exists there.
        assertTrue(page.startsWith(ContentServerProcess.baseUrl()));
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void languageDoneGoesToOnboarding() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, fromSplash(LanguageActivity.class)).setup().get();
        // Clicking l5 without picking a language stores LANGUAGE_SELECTED and en before onboarding
        // opens.
        language.findViewById(R.id.l5).performClick();
        assertTrue(prefs().getBoolean("LANGUAGE_SELECTED", false));
        assertEquals("en", prefs().getString("LANGUAGE"));
        assertEquals(OnBoardingActivity.class.getName(), next(language).getComponent().getClassName());
    }

    @Test
    public void onboardingDoneGoesToPaywallWhileTheCounterAllows() {
        prefs().putBoolean("LANGUAGE_SELECTED", true);
        // Presetting the count to 1 decides the route: the first onboarding run below reaches the
        // paywall and the second does not.
        prefs().putInt(AppConstants.AFTER_SPLASH_PREMIUM_SHOW_COUNT, 1);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, fromSplash(OnBoardingActivity.class)).setup().get();
        // One click of C5 per onboarding page, three in all, reaches the end and sets
        // IS_ON_BOARDING_SHOW.
        for (int page = 0; page < 3; page++) {
            onboarding.findViewById(R.id.C5).performClick();
        }
        assertTrue(prefs().getBoolean("IS_ON_BOARDING_SHOW", false));
        assertEquals(InAppPurchaseActivity.class.getName(), next(onboarding).getComponent().getClassName());

        // The paywall has now been shown as often as the app data allows: the next route is home.
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class, fromSplash(OnBoardingActivity.class)).setup().get();
        for (int page = 0; page < 3; page++) {
            again.findViewById(R.id.C5).performClick();
        }
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void paywallRestoreFindsNothingAndCloseGoesHome() {
        prefs().putBoolean("LANGUAGE_SELECTED", true);
        prefs().putBoolean("IS_ON_BOARDING_SHOW", true);
        InAppPurchaseActivity paywall = Robolectric.buildActivity(InAppPurchaseActivity.class, fromSplash(InAppPurchaseActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing to restore, the no_purchases_found toast appears. Back then opens
        // MainActivity, still flagged as coming from the splash, and the user is not premium.
        paywall.findViewById(R.id.tv_restore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paywall.getString(R.string.no_purchases_found), ShadowToast.getTextOfLatestToast());
        paywall.findViewById(R.id.btn_back).performClick();
        Intent next = next(paywall);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
        assertFalse(AdsHelper.isPremium());
    }

    @Test
    public void paywallClosedOpensMainWithItsTabsAndBackOnHomeAsksToExit() throws Exception {
        prefs().putBoolean("LANGUAGE_SELECTED", true);
        prefs().putBoolean("IS_ON_BOARDING_SHOW", true);
        // BASE_URL is set as the splash would set it after reading the app data, because this test
        // starts at the paywall.
        prefs().putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        InAppPurchaseActivity paywall = Robolectric.buildActivity(InAppPurchaseActivity.class, fromSplash(InAppPurchaseActivity.class)).setup().get();
        paywall.findViewById(R.id.btn_back).performClick();
        Intent home = next(paywall);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The four views looped over as tabs must all exist, with T3 activated at first.
        for (int tab : new int[]{R.id.T3, R.id.w4, R.id.n4, R.id.v3}) {
            assertNotNull(main.findViewById(tab));
        }
        assertTrue(main.findViewById(R.id.T3).isActivated());

        // Clicking n4 puts a SettingsFragment in yb and activates n4. Clicking w4 then swaps in
        // MyPostersFragment and deactivates n4.
        main.findViewById(R.id.n4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.yb) instanceof SettingsFragment);
        assertTrue(main.findViewById(R.id.n4).isActivated());

        main.findViewById(R.id.w4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.yb) instanceof MyPostersFragment);
        assertFalse(main.findViewById(R.id.n4).isActivated());
        // the tab lies over the home's search bar, which covered its first row
        assertTrue(main.findViewById(R.id.yb).getZ() > main.findViewById(R.id.B1).getZ());

        // Back from another tab returns to Home; back on Home asks before closing.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.T3).isActivated());
        // The first back press only returns to T3. This second one, made on T3, shows the dialog
        // containing qe and leaves the activity running.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qe));
        assertFalse(main.isFinishing());
    }
}

/*
 * Seeds an app data JSON into a shared preference, starts the ad library over that preference, and
 * waits for fetchAppDataFromUrl to hand the data back. The test then checks the values the library
 * exposes after parsing it: ids, URLs, feature switches and interstitial settings. loadAppData is
 * public and static, so other tests can call it too.
 */
package com.jaltanix.customadstimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.poster.maker.R;

@RunWith(RobolectricTestRunner.class)
public class AppDataUtilsTest {

    /**
     * app_id is a JSON number and reads back as the string "42". The single Interstitial entry
     * gives adId1 b100 and timer 30, and the only show_key_of_ads entry turns SIZE_SELECT on.
     */
    static final String APP_DATA = "{\"app_id\":42,\"store_id\":7,"
            + "\"store_domain\":\"http://127.0.0.1:9/\","
            + "\"privacy_policy\":\"http://127.0.0.1:9/privacy.html\","
            + "\"terms_and_conditions\":\"http://127.0.0.1:9/terms.html\","
            + "\"ads_all_data\":{\"show_loader_before_inter_ad\":false,"
            + "\"ad_data_ids\":[{\"placementType\":\"Interstitial\",\"adId1\":\"b100\",\"adId2\":\"\",\"adId3\":\"\",\"timer\":30}],"
            + "\"show_key_of_ads\":[{\"placementName\":\"SIZE_SELECT\",\"showAd\":true}]}}";

    /** Puts APP_DATA where a run sets it, starts the library and waits for the app data. */
    public static String loadAppData(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ads_test", Context.MODE_PRIVATE).edit()
                .putString("app_data", APP_DATA).commit();
        AppDataUtils.initAds(app, "ads_test", "app", 0, R.layout.t, false, null, "production");
        // A one-element array, because the callback lambda can capture only effectively final
        // locals yet must hand back its result.
        String[] ready = {null};
        AppDataUtils.fetchAppDataFromUrl(activity, result -> ready[0] = result);
        long end = SystemClock.uptimeMillis() + 5000;
        // Idles the main looper so posted callbacks run, yielding between passes to let other
        // threads move on; ready[0] is still null if no result arrived before the loop ended.
        while (ready[0] == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return ready[0];
    }

    @Test
    public void fallbackStoresAndParsesAppData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(APP_DATA, loadAppData(activity));

        assertEquals("42", AppDataUtils.getAppId());
        assertEquals("http://127.0.0.1:9/", AppDataUtils.getStoreDomain());
        assertEquals("http://127.0.0.1:9/privacy.html", AppDataUtils.getPrivacyPolicy());
        assertEquals("http://127.0.0.1:9/terms.html", AppDataUtils.getTermsAndConditions());
        assertTrue(AppDataUtils.isFeatureEnabled("SIZE_SELECT"));
        // SPLASH_AD has no entry in show_key_of_ads, so it reads as disabled.
        assertFalse(AppDataUtils.isFeatureEnabled("SPLASH_AD"));
        assertEquals("b100", AdConfig.interstitialAdId1);
        assertEquals(30, AdConfig.interstitialTimer);
    }
}

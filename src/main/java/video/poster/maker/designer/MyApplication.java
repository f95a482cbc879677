/*
 * Application setup that runs once per process before any activity starts. onCreate publishes the
 * instance as a static singleton and applies the saved day or night theme. It then starts the
 * mobile ads SDK, sets up Firebase with a push topic, and hands the ad library its configuration,
 * in that fixed order.
 */
package video.poster.maker.designer;

import android.app.Application;
import android.content.Context;

import app.ui.AdHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaltanix.customadstimer.AppDataUtils;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import logging.Logger;

import com.google.firebase.FirebaseApp;


import video.poster.maker.R;
import video.poster.maker.designer.main.PMSplashActivity;

public class MyApplication extends Application {


    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static MyApplication instance;
    AdHelper themePreferences;
    public static synchronized MyApplication getInstance() {
        return instance;
    }
    AdHelper appPreferences;
    private String cachedString = null;
    private long cachedTimestamp = 0L;
    public void setCachedTimestamp(long value)
    {
        this.cachedTimestamp = value;
    }
    public void setCachedString(String value)
    {
        this.cachedString = value;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything reached from the later setup steps can already call
        // getInstance.
        instance = this;
        themePreferences = new AdHelper(this);
        // A missing key reads as false, so a fresh install starts in light mode. Setting the
        // default night mode here, before any activity exists, means the first screen is already
        // themed.
        boolean dark = themePreferences.getBoolean("theme_dark", false);
        if (dark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        appPreferences = new AdHelper(this);

        MobileAds.initialize(MyApplication.this, MyApplication::onAdsInitialized);

        // Initialises the default Firebase app, which FirebaseMessaging.getInstance on the next
        // line looks up.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("videopostermaker");
        Logger.setDebug(false);

        ArrayList<String> screenNames = new ArrayList<>();
        screenNames.add(PMSplashActivity.class.getSimpleName());
        AppDataUtils.initAds(this, getPackageName(), "YOUR_APP_ID",
                2, R.layout.t, true, screenNames, "production");

        // This verifier is created but never installed.
        new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier()
                        .verify(MyApplication.this.appPreferences.getString("hostname"), sslSession);
            }
        };

    }

    /**
     * Callback for MobileAds.initialize. It ignores the status, so nothing else in startup depends
     * on the result of ad initialisation.
     */
    private  static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

}

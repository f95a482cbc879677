/*
 * Loads and applies the app's ad configuration. initAds sets up PrefsStore, the TopOn SDK,
 * install-referrer logging, the app-open loader and the retention bucket. fetchAppDataFromUrl
 * downloads a JSON settings document from an address decrypted from the native library, or falls
 * back to a bundled encrypted default. parseAppDataJson copies that document's fields into
 * PrefsStore, after which the store ad API is asked for custom ad data and the splash app-open
 * step runs on the main thread. Remote Config, the update dialog, language switching, feedback
 * posting and advertising-id lookup share the same PrefsStore, cached background executor and
 * main-thread handler, so PrefsStore.init in initAds must run before any method that reads or
 * writes stored values.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import api.ApiClient;

import app.ui.AdHelper;

import logging.Logger;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppDataUtils extends AdConfig {
    static {
        // The native library supplies appURL, defaultData and securityKey. If loading fails, only
        // a log entry is left, and the callers of those methods catch UnsatisfiedLinkError and
        // carry on with an empty string.
        try {
            System.loadLibrary("AppData");
        } catch (UnsatisfiedLinkError exception) {
            Logger.log("", "");
        }
    }

    /**
     * appURL and defaultData return hex text that hexToBytes turns into bytes for decryptBlowfish,
     * with securityKey as the key.
     */
    static native String appURL();

    static native String defaultData();

    static native String securityKey();


    /**
     * Set only by initAds: loadingTime is passed to initAppOpenAd, and environment equal to
     * "develop" selects the debug SDK setup.
     */
    static int loadingTime;
    static String environment;
    /**
     * Results computed on the background executor are posted through this handler, so callbacks
     * and dialogs run on the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts threads as needed and reuses idle ones, so the network, parsing and
     * advertising-id work here does not block the caller.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    /**
     * buttonClicked and storeLinkOpened are both set to true when the update dialog's update
     * button is tapped.
     */
    public static boolean buttonClicked = false;
    static boolean storeLinkOpened = false;
    static Application appContext;
    /**
     * Passed as the app key to ATSDK.init in both the develop and the regular setup.
     */
    static String appKey = "YOUR_TOPON_APP_KEY";

    public static void initAds(Application application, String baseDomainOfApp,
                               String appId, int testDevice, int loadingTimeInMilliseconds,
                               boolean showLoaderBeforeAppOpen,
                               ArrayList adsIdsToPreload, String env) {

        // With a null application nothing is set up and only a log entry is written.
        if (application != null) {
            // PrefsStore has to be ready before fetchInstallReferrer and updateRetentionDay below,
            // which both read stored keys.
            PrefsStore.init(application, baseDomainOfApp);
            appContext = application;
            loadingTime = loadingTimeInMilliseconds;
            environment = env;

            Logger.log("CustomAds", "Ads from TopOn");
            // In the "develop" environment SDK initialisation waits for the advertising id, which
            // arrives later on the main thread ("" if the lookup fails), so the debugger config
            // can use it. Any other value, including null, initialises the SDK at once.
            if (env != null && env.equals("develop")) {
                fetchAdvertisingId(application, id -> initAtSdkDebug(application, appId, testDevice, id));

            } else {
                ATSDK.init(application, appId, appKey);
            }

            fetchInstallReferrer(application);

            if (showLoaderBeforeAppOpen) {
                initAppOpenAd(application, "App_Open", loadingTime, adsIdsToPreload);
            }

            // ad retention
            updateRetentionDay();
        } else {
            Logger.log("CustomAds", "Context is null");
        }
    }

    /**
     * Initialises the SDK as the regular path does, then turns on its debugger for the testDevice
     * value and advertising id, plus network logging and the integration check.
     */
    private static void initAtSdkDebug(Application application, String appId, int testDevice, String id) {
        ATSDK.init(application, appId, appKey);
        ATSDK.setDebuggerConfig(application, id, new ATDebuggerConfig.Builder(testDevice).build());
        ATSDK.setNetworkLogDebug(true); // Turn on TopOns network log
        ATSDK.integrationChecking(application); // Check whether SDK gets integrated properly
    }



    /**
     * Runs until one referrer read succeeds: InstallReferrerListener stores "success_referrer"
     * only after an OK response is read, so failed attempts are retried on the next call.
     */
    static void fetchInstallReferrer(Context context) {
        if (context != null && !PrefsStore.hasKey("success_referrer")) {
            // The shared background executor is used, whose idle threads expire. The
            // referrer client connects off the caller's thread.
            backgroundExecutor.execute(() -> requestInstallReferrer(context));
        }
    }

    /**
     * The listener receives the client so it can read the details and end the connection itself.
     */
    private static void requestInstallReferrer(Context context) {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();

        referrerClient.startConnection(new InstallReferrerListener(referrerClient, context));
    }

    /**
     * Logs the reason and then notifies whenever a callback is given. Every branch of
     * validateAdEligibility and of StoreApiCallback ends here, so the splash flow continues
     * whether the API was skipped, failed or succeeded.
     */
    static void notifySuccess(SuccessCallback callback, String message) {
        Logger.log("CustomAds", message);
        if (callback != null) {
            callback.onSuccess();
        }
    }








    /**
     * store_id comes from the parsed app data; an empty or missing one skips the request.
     * Otherwise the request posts it with caching turned off, and StoreApiCallback stores the
     * response and notifies the callback.
     */
    private static void requestStoreAdData(Activity activity, SuccessCallback callback) {
        String storeId = getStoreId();
        if (storeId != null && !storeId.isEmpty()) {
            Map params = new HashMap<>();
            params.put("store_id", storeId);
            params.put("is_cache_enable", "0");
            Logger.log("CustomAds", "API calling...");
            ApiClient.getInstance().request(activity, 1, getStoreDomain(), "api/v3/app-adds", params, new StoreApiCallback(callback));
        } else {
            notifySuccess(callback, "API not call : Store id is empty.");
        }
    }

    /**
     * Stores five boundary timestamps on the first call, and on every call maps the current time
     * to a retention bucket saved as "ad_retention".
     */
    static void updateRetentionDay() {

        long day1, day3, day7, day15, day30;
        long enteredDate = getDateAfterDays(0);

        // The "DAY_SETTED" flag fixes the boundaries once, relative to the first run; later calls
        // do not recompute them.
        if (!PrefsStore.hasKey("DAY_SETTED")) {
            PrefsStore.putBoolean("DAY_SETTED", true);

            day1 = getDateAfterDays(1);
            day3 = getDateAfterDays(3);
            day7 = getDateAfterDays(7);
            day15 = getDateAfterDays(15);
            day30 = getDateAfterDays(30);

            PrefsStore.putLong("DAY_1", day1);
            PrefsStore.putLong("DAY_3", day3);
            PrefsStore.putLong("DAY_7", day7);
            PrefsStore.putLong("DAY_15", day15);
            PrefsStore.putLong("DAY_30", day30);
        }

        // Reading the values back after writing lets the first run and later runs share one path.
        day1 = PrefsStore.getLong("DAY_1");
        day3 = PrefsStore.getLong("DAY_3");
        day7 = PrefsStore.getLong("DAY_7");
        day15 = PrefsStore.getLong("DAY_15");
        day30 = PrefsStore.getLong("DAY_30");

        // Branches are tested in order, so each later test only sees times at or past the earlier
        // boundaries. Example: a first run at time T gives day1 = T + 1 day and day3 = T + 3 days,
        // and opening at T + 2 days gives "Day 1". On the first run itself, enteredDate was read
        // before the boundaries were computed, so it is earlier than day1 and the result is "New".
        if (enteredDate < day1) {
            Logger.log("DATE_CHECK", "New");
            PrefsStore.putString("ad_retention", "New");
        } else if (enteredDate == day1 || enteredDate < day3) {
            Logger.log("DATE_CHECK", "Day 1");
            PrefsStore.putString("ad_retention", "Day 1");
        } else if (enteredDate == day3 || enteredDate < day7) {
            Logger.log("DATE_CHECK", "Day 3");
            PrefsStore.putString("ad_retention", "Day 3");
        } else if (enteredDate == day7 || enteredDate < day15) {
            Logger.log("DATE_CHECK", "Day 7");
            PrefsStore.putString("ad_retention", "Day 7");
        } else if (enteredDate == day15 || enteredDate < day30) {
            Logger.log("DATE_CHECK", "Day 15");
            PrefsStore.putString("ad_retention", "Day 15");
        } else {
            Logger.log("DATE_CHECK", "Day 30");
            PrefsStore.putString("ad_retention", "Day 30");
        }

    }

    // check user premium or not
    public static boolean isPremiumUser() {
        return AdConfig.isPremiumUser();
    }

    // a full-screen ad (interstitial, rewarded or app open) is on screen
    public static boolean isAdShowing() {
        return AdClassTopOn.adShowing;
    }

    /**
     * The app language is the "LANGUAGE" setting of the app's own preferences, the one the home
     * screen's language dialog also writes. Before initAds, or while unset, it is "en".
     */
    public static String getSavedLanguage() {
        String code = appContext != null ? new AdHelper(appContext).getString("LANGUAGE") : "";
        return code == null || code.isEmpty() ? "en" : code;
    }

    public static void saveLanguage(Context context, String code) {
        new AdHelper(context).putString("LANGUAGE", code);
        applyLocale(context, code);
    }

    // apply the saved language to a screen, before its views are inflated
    public static void applySavedLanguage(Activity activity) {
        String code = new AdHelper(activity).getString("LANGUAGE");
        applyLocale(activity, code == null || code.isEmpty() ? "en" : code);
    }

    /**
     * Locale.setDefault changes the default for the whole process, not just this context. The
     * configuration is copied before setLocale so the resources' current object is not edited in
     * place, then written back with the display metrics.
     */
    static void applyLocale(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }




    // load setting data on start if exists else set default
    static void loadDefaultAppData(Activity activity, AppDataCallback callback) {
        // appData stays "" when decryption or the native library fails.
        String appData = "";

        // Stored app data, from an earlier download or default, wins over the bundled default.
        // Storing "" on failure leaves the key empty, so the next call tries decrypting the
        // default again.
        if (PrefsStore.getString("app_data", "").isEmpty()) {
            try {
                appData = decryptBlowfish(securityKey(), hexToBytes(defaultData()));
            } catch (GeneralSecurityException | UnsatisfiedLinkError exception) {
                Logger.log("", "");
            }

            Logger.log("CustomAds", "Set default app data.");
            PrefsStore.putString("app_data", appData);
            // Parsing runs on the background executor, and the callback is reached through
            // parseAppDataJson whether or not the text parses.
            parseAppDataAsync(activity, appData, callback);
        } else {
            Logger.log("CustomAds", "Set already stored data.");
            parseAppDataAsync(activity, PrefsStore.getString("app_data", ""), callback);
        }
    }



    /**
     * Each call registers another real-time update listener on the shared FirebaseRemoteConfig
     * instance and starts one fetch. The callback hears from applyRemoteConfig on success or from
     * reportRemoteConfigFailure on failure. It hears at once when offline or given a null context.
     */
    public static void fetchRemoteConfig(Context context, String key, RemoteConfigCallback callback) {

        if (context != null) {
            if (ConnectivityReceiver.isConnected()) {
                final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

                remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                    @Override
                    public void onUpdate(ConfigUpdate configUpdate) {
                        // On a real-time update the values are fetched and activated, and
                        // refreshConfig may start one more round. PrefsStore is not rewritten on
                        // this path; only applyRemoteConfig copies values.
                        remoteConfig.fetchAndActivate().addOnSuccessListener(updated -> refreshConfig(remoteConfig, updated));
                    }

                    @Override
                    public void onError(FirebaseRemoteConfigException error) {
                        Logger.log("CustomAds", "Failed to update Remote Config.");
                    }
                });

                remoteConfig.fetchAndActivate()
                        .addOnSuccessListener(activated -> applyRemoteConfig(remoteConfig, key, callback, activated))
                        .addOnFailureListener(error -> reportRemoteConfigFailure(callback, error));

            } else {
                Logger.log("CustomAds", "Failed to get data from remote config. No Internet Connection");
                if (callback != null) {
                    callback.onFailed("No Internet Connection");
                }
            }
        } else {
            Logger.log("CustomAds", "Failed to get data from remote config. Context is null");
            if (callback != null) {
                callback.onFailed("Context is null");
            }
        }
    }

    /**
     * When activation changed values, one more fetchAndActivate is started and its result is not
     * awaited.
     */
    private static void refreshConfig(FirebaseRemoteConfig remoteConfig, Boolean updated) {
        if (updated) {
            Logger.log("CustomAds", "Remote Config updated");
            remoteConfig.fetchAndActivate();
        }
    }

    /**
     * Copies recognised fields of the key's JSON value into PrefsStore and hands the raw text to
     * the callback.
     */
    private static void applyRemoteConfig(FirebaseRemoteConfig remoteConfig, String key, RemoteConfigCallback callback, Boolean activated) {
        // This extra fetchAndActivate runs in the background; the values read below are the ones
        // already activated.
        if (activated) {
            remoteConfig.fetchAndActivate();
        }

        if (key != null && !key.isEmpty()) {
            Logger.log("CustomAds", "Get data from Remote Config successfully.");

            // getString returns "" for a key with no value, which skips parsing but still reports
            // success with "".
            String json = remoteConfig.getString(key);
            if (!json.isEmpty()) {
                // Fields absent from the JSON keep their earlier stored values. A field of the
                // wrong type throws JSONException, which stops at that field and keeps the writes
                // already made.
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.has("show_interstitial_ad")) {
                        PrefsStore.putBoolean("show_interstitial_ad", jsonObject.getBoolean("show_interstitial_ad"));
                    }

                    if (jsonObject.has("show_native_ad")) {
                        PrefsStore.putBoolean("show_native_ad", jsonObject.getBoolean("show_native_ad"));
                    }

                    if (jsonObject.has("show_banner_ad")) {
                        PrefsStore.putBoolean("show_banner_ad", jsonObject.getBoolean("show_banner_ad"));
                    }

                    if (jsonObject.has("button_url")) {
                        PrefsStore.putString("button_url", jsonObject.getString("button_url"));
                    }

                    if (jsonObject.has("show_game_button")) {
                        PrefsStore.putBoolean("show_game_button", jsonObject.getBoolean("show_game_button"));
                    }

                    if (jsonObject.has("start_server")) {
                        PrefsStore.putBoolean("start_server", jsonObject.getBoolean("start_server"));
                    }

                    if (jsonObject.has("close_time")) {
                        PrefsStore.putInt("close_time", jsonObject.getInt("close_time"));
                    }

                    if (jsonObject.has("title")) {
                        PrefsStore.putString("title", jsonObject.getString("title"));
                    }

                    if (jsonObject.has("server_data")) {
                        // server_data is read with getString and parsed again, so it may be a
                        // nested object or a string holding JSON.
                        JSONObject dataObject = new JSONObject(jsonObject.getString("server_data"));

                        if (dataObject.has("user_name")) {
                            PrefsStore.putString("user_name", dataObject.getString("user_name"));
                        }

                        if (dataObject.has("password")) {
                            PrefsStore.putString("password", dataObject.getString("password"));
                        }

                        if (dataObject.has("server_url")) {
                            PrefsStore.putString("server_url", dataObject.getString("server_url"));
                        }
                    }
                } catch (JSONException exception) {
                    Logger.log("", "");
                }
            }

            // The callback gets the raw text even when it failed to parse.
            if (callback != null) {
                callback.onSuccess(json);
            }
        } else {
            Logger.log("CustomAds", "Failed to get data from remote config. Either key is null or empty");
            if (callback != null) {
                callback.onFailed("Either key is null or empty");
            }
        }
    }

    /**
     * getMessage can be null, and that null is passed on to onFailed.
     */
    private static void reportRemoteConfigFailure(RemoteConfigCallback callback, Exception error) {
        Logger.log("CustomAds", "Failed to get data from remote config");
        if (callback != null) {
            callback.onFailed(error.getMessage());
        }
    }


    /**
     * Width in density-independent pixels, truncated: 1080 pixels at density 2.75 give 392.7,
     * returned as 392. A null activity gives 700.
     */
    public static int getScreenWidthDp(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            float dpWidth = outMetrics.widthPixels / density;
            return (int) dpWidth;
        } else {
            return 700;
        }
    }


    /**
     * The result reaches the callback on the main thread: the id, or "" when the context is null
     * or the lookup throws.
     */
    public static void fetchAdvertisingId(Context context, StringCallback callback) {
        if (context != null) {
            backgroundExecutor.execute(() -> fetchAdvertisingIdAsync(context, callback));
        } else if (mainHandler != null) {
            mainHandler.post(() -> notifyEmptyAdId(callback));
        }
    }

    /**
     * getAdvertisingIdInfo blocks and must not run on the main thread, hence the executor. Any
     * exception, such as Play services being unavailable, yields "".
     */
    private static void fetchAdvertisingIdAsync(Context context, StringCallback callback) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String advertisingId = info.getId();

            if (mainHandler != null) {
                mainHandler.post(() -> deliverAdvertisingId(callback, advertisingId));
            }
        } catch (Exception exception) {
            if (mainHandler != null) {
                mainHandler.post(() -> deliverEmptyAdId(callback));
            }
        }
    }

    private static void deliverAdvertisingId(StringCallback callback, String advertisingId) {
        if (callback != null) {
            callback.onResult(advertisingId);
        }
    }

    private static void deliverEmptyAdId(StringCallback callback) {
        if (callback != null) {
            callback.onResult("");
        }
    }

    private static void notifyEmptyAdId(StringCallback callback) {
        if (callback != null) {
            callback.onResult("");
        }
    }


    public static String getStoreApiKey() {
        return AdConfig.getStoreApiKey();
    }

    /** The privacy policy URL from the app data ("privacy_policy"). */
    public static String getPrivacyPolicy() {
        return AdConfig.getPrivacyPolicy();
    }

    /** The terms and conditions URL from the app data ("terms_and_conditions"). */
    public static String getTermsAndConditions() {
        return AdConfig.getTermsAndConditions();
    }


    /**
     * Forwards to AdConfig.isAdShowEnabled; showSplashAndCallback uses it with "App_Open_Splash".
     */
    public static boolean isFeatureEnabled(String key) {
        return AdConfig.isAdShowEnabled(key);
    }

    public static void setPremiumUser(boolean premium) {
        AdConfig.setPremiumUser(premium);
    }


    public static void showNativeAd(Activity activity, ViewGroup container, View adView, String adKey, int layoutId, NativeAdCallback callback) {
        AdConfig.loadNativeAd(activity, container, adView, adKey, layoutId, callback);
    }

    public static void showNativeAdFromList(Activity activity, ViewGroup container, View adView, String adKey, int layoutId, List adList, int index, NativeAdCallback callback) {
        AdConfig.loadRecyclerNativeAd(activity, container, adView, adKey, layoutId, adList, index, callback);
    }

    /**
     * Forwards to AdConfig.showRewardAd; the callback's onInterstitialShown flag tells whether the
     * reward was earned.
     */
    public static void loadInterstitialAd(Activity activity, String adKey, InterstitialCallback callback) {
        AdConfig.showRewardAd(activity, adKey, callback);
    }

    public static void showBannerAd(Activity activity, ViewGroup container, View loadingView, String adKey, BannerSize size, BannerCallback callback) {
        AdConfig.loadBannerAd(activity, container, loadingView, adKey, size, callback);
    }

    /**
     * Loads and shows in one call; the callback hears when the request ends.
     */
    public static void showInterstitialAd(Activity activity, String adKey, AdDismissCallback callback) {
        AdConfig.loadAndShowInterstitialAd(activity, adKey, callback);
    }



    // to check app is updated or not
    public static void checkForAppUpdate(Activity activity, int versionCode, int layoutId, UpdateCallback callback) {

        int versionInAppData = 0;
        String updateMessage, redirectLink;

        // update_app is the JSON string stored by parseAppDataJson. A missing value, bad JSON, or
        // a missing version, update_message or redirect_link field throws JSONException and
        // reports no update.
        try {
            JSONObject jsonObject = new JSONObject(PrefsStore.getString("update_app", ""));

            versionInAppData = jsonObject.getInt("version");
            updateMessage = jsonObject.getString("update_message");
            redirectLink = jsonObject.getString("redirect_link");

            // Only a strictly higher stored version shows the dialog. Installed 12 against stored
            // 15 posts it to the main thread, while 15 against 15 reports false right away.
            if (versionCode < versionInAppData && mainHandler != null) {
                mainHandler.post(() -> showUpdateDialogOnUi(activity, updateMessage, redirectLink, layoutId, callback));
            } else if (callback != null) {
                callback.onUpdateChecked(false);
            }
        } catch (JSONException exception) {
            if (callback != null) {
                callback.onUpdateChecked(false);
            }
        }
    }

    /**
     * Runs on the main thread, where the dialog is built.
     */
    private static void showUpdateDialogOnUi(Activity activity, String updateMessage, String redirectLink, int layoutId, UpdateCallback callback) {
        showUpdateDialog(activity, updateMessage, redirectLink, layoutId, callback);
    }

    // show update dialog
    static void showUpdateDialog(Activity activity, String updateMessage, String redirectLink, int layoutId, UpdateCallback callback) {

        // A null or finishing activity gets no dialog and hears false.
        if (activity != null && !activity.isFinishing()) {
            final Dialog updateDialog = new Dialog(activity);
            // The layout behind layoutId must contain update_message, exit_button and
            // update_button views, which are looked up below and used without null checks.
            updateDialog.setContentView(layoutId);

            if (updateDialog.getWindow() != null) {
                updateDialog.getWindow().getAttributes().windowAnimations = R.style.update_dialog_animation;
                updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                // Immersive sticky mode keeps both system bars hidden until the user swipes them
                // in.
                updateDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            // Because the dialog is not cancelable, back presses and outside taps do nothing; the
            // only ways out are the two buttons.
            updateDialog.setCancelable(false);

            TextView text = updateDialog.findViewById(R.id.update_message);
            text.setText(updateMessage);

            final ImageView exit = updateDialog.findViewById(R.id.exit_button);
            exit.setOnClickListener(view -> exitApp(updateDialog, activity, view));

            // true is reported once the dialog is built, before it is shown and before any button
            // is tapped.
            if (callback != null) {
                callback.onUpdateChecked(true);
            }

            updateDialog.findViewById(R.id.update_button).setOnClickListener(view -> openStoreLink(updateDialog, redirectLink, activity, view));

            updateDialog.show();
        } else if (callback != null) {
            callback.onUpdateChecked(false);
        }
    }

    /**
     * Closes the dialog, finishes every activity of the task, then ends the process, so nothing
     * after this call runs.
     */
    private static void exitApp(Dialog updateDialog, Activity activity, View view) {
        updateDialog.dismiss();

        if (!activity.isFinishing()) {
            activity.finishAffinity();
        }

        System.exit(0);
    }

    private static void openStoreLink(Dialog updateDialog, String redirectLink, Activity activity, View view) {
        buttonClicked = true;

        updateDialog.dismiss();

        storeLinkOpened = true;
        // A redirect link equal to the package name stands for this app's own store page, which
        // opens as the Play Store details web page for that package id.
        if(redirectLink.equals(activity.getPackageName())) {
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(launchIntent);
        } else {
            Uri uriUrl = Uri.parse(redirectLink);
            // prefix http:// when the link has no scheme
            if (!redirectLink.startsWith("http://") && !redirectLink.startsWith("https://")) {
                uriUrl = Uri.parse("http://" + redirectLink);
            }

            Intent browser = new Intent(Intent.ACTION_VIEW, uriUrl);
            activity.startActivity(browser);
        }
    }

    /**
     * Parsing and the store API request happen off the main thread; only the final callback is
     * posted back.
     */
    static void parseAppDataAsync(Activity activity, String result, AppDataCallback callback) {
        backgroundExecutor.execute(() -> parseAppDataJson(result, activity, callback));
    }

    private static void parseAppDataJson(String result, Activity activity, AppDataCallback callback) {
        try {
            JSONObject resultObj = new JSONObject(result);

            // app_id and store_id must be JSON numbers; they are stored as decimal strings, so 42
            // becomes "42".
            if (resultObj.has("app_id")) {
                PrefsStore.putString("app_id", String.valueOf(resultObj.getInt("app_id")));
            }

            if (resultObj.has("store_id")) {
                PrefsStore.putString("store_id", String.valueOf((resultObj.getInt("store_id"))));
            }

            if (resultObj.has("store_domain")) {
                PrefsStore.putString("store_domain", resultObj.getString("store_domain"));
            }

            if (resultObj.has("store_api_key")) {
                PrefsStore.putString("store_api_key", resultObj.getString("store_api_key"));
            }

            if (resultObj.has("store_family_apps")) {
                PrefsStore.putString("store_family_apps", resultObj.getString("store_family_apps"));
            }

            if (resultObj.has("privacy_policy")) {
                PrefsStore.putString("privacy_policy", resultObj.getString("privacy_policy"));
            }

            if (resultObj.has("terms_and_conditions")) {
                PrefsStore.putString("terms_and_conditions", resultObj.getString("terms_and_conditions"));
            }

            if (resultObj.has("update_app")) {
                PrefsStore.putString("update_app", resultObj.getString("update_app"));
            }

            // objects inside ads_all_data
            if (resultObj.has("ads_all_data")) {
                // ads_all_data is re-parsed from its string form, so a nested object or an escaped
                // JSON string both work.
                JSONObject adsAllDataObj = new JSONObject(resultObj.getString("ads_all_data"));

                if (adsAllDataObj.has("show_loader_before_inter_ad")) {
                    PrefsStore.putBoolean("show_loader_before_inter_ad", adsAllDataObj.getBoolean("show_loader_before_inter_ad"));
                }

                if (adsAllDataObj.has("loading_time_in_milliseconds_before_inter_ad")) {
                    PrefsStore.putInt("loading_time_in_milliseconds_before_inter_ad", adsAllDataObj.getInt("loading_time_in_milliseconds_before_inter_ad"));
                }

                if (adsAllDataObj.has("enable_firebase_ad_revenue_event")) {
                    PrefsStore.putBoolean("enable_firebase_ad_revenue_event", adsAllDataObj.getBoolean("enable_firebase_ad_revenue_event"));
                }

                if (adsAllDataObj.has("enable_ad_status_event")) {
                    PrefsStore.putBoolean("enable_ad_status_event", adsAllDataObj.getBoolean("enable_ad_status_event"));
                }

                if (adsAllDataObj.has("ad_data_ids")) {
                    PrefsStore.putString("ad_data_ids", adsAllDataObj.getString("ad_data_ids"));
                }

                if (adsAllDataObj.has("show_key_of_ads")) {
                    PrefsStore.putString("show_key_of_ads", adsAllDataObj.getString("show_key_of_ads"));
                }
            }
        } catch (JSONException exception) {
            Logger.log("", "");
        }

        // A JSONException skips the remaining fields, but loadAdIds and the validation still run,
        // so the callback is reached even for "" or bad data.
        loadAdIds();

        // The app data callback is reached only after the store request finishes or is skipped.
        validateAdEligibility(activity, () -> postSplashCallback(activity, callback, result));
    }

    private static void postSplashCallback(Activity activity, AppDataCallback callback, String result) {
        if (mainHandler != null) {
            mainHandler.post(() -> showSplashAndCallback(activity, callback, result));
        }
    }

    private static void showSplashAndCallback(Activity activity, AppDataCallback callback, String result) {
        // The splash app-open ad is requested, and shown if one is already loaded. The callback
        // gets the raw result string, which is not re-parsed.
        if (isFeatureEnabled("App_Open_Splash")) {
            showAppOpenAd(activity);
            showSplashAppOpen(activity, "App_Open_Splash");
        }

        if (callback != null) {
            callback.onAppDataReady(result);
        }
    }

    /**
     * The store ad request runs only with an activity, a non-premium user and at least one of the
     * custom interstitial, native or banner flags on. Every other case notifies the callback at
     * once on the calling thread.
     */
    static void validateAdEligibility(Activity activity, SuccessCallback callback) {

        if (activity != null) {
            if (!isPremiumUser()) {
                if (CustomAdSettings.isInterstitialEnabled() || CustomAdSettings.isNativeEnabled() || CustomAdSettings.isBannerEnabled()) {
                    backgroundExecutor.execute(() -> requestStoreAdData(activity, callback));
                } else {
                    notifySuccess(callback, "API not call : CustomInterstitialAd, CustomNativeAd and CustomBannerAd show flag is false");
                }
            } else {
                notifySuccess(callback, "API not call : Premium User");
            }
        } else {
            notifySuccess(callback, "API not call : Activity is null");
        }
    }

    // validate JSON
    static boolean isJsonValid(String jsonString) {
        // Only a JSON object passes; array text, null or anything that throws yields false.
        try {
            new JSONObject(jsonString);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    // decrypt string using blowfish algorithm
    static String decryptBlowfish(String securityKey, byte[] encryptedData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Key bytes use the platform default charset. With no mode or padding given, the
        // provider's default transformation for Blowfish applies. The plain bytes are decoded with
        // the default charset too.
        SecretKeySpec keySpec = new SecretKeySpec(securityKey.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(encryptedData);

        return new String(encrypted);
    }

    // convert hexadecimal string to bytes
    static byte[] hexToBytes(String hex) {
        // Null or odd-length input returns null.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }

        int length = hex.length();
        byte[] byteArray = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            // Two characters make one byte, high digit first: "4A" gives (4 << 4) + 10 = 74.
            byteArray[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }

        return byteArray;
    }










    /**
     * Both failure branches fall back to stored or bundled data, so the callback is reached either
     * way.
     */
    public static void fetchAppDataFromUrl(Activity activity, AppDataCallback callback) {

        if (activity != null) {
            if (ConnectivityReceiver.isConnected()) {
                backgroundExecutor.execute(() -> fetchAppDataFromNetwork(activity, callback));
            } else {
                Logger.log("CustomAds", "App data not get From APP URL : No Internet Connection.");
                loadDefaultAppData(activity, callback);
            }
        } else {
            Logger.log("CustomAds", "App data not get From APP URL : Activity is null.");
            // loadDefaultAppData accepts a null activity; validateAdEligibility then skips the
            // store request.
            loadDefaultAppData(null, callback);
        }
    }

    private static void fetchAppDataFromNetwork(Activity activity, AppDataCallback callback) {
        String url = "";

        try {
            // A failed decryption leaves url as "", which makes downloadUrlContent fail and the
            // defaults load.
            url = decryptBlowfish(securityKey(), hexToBytes(appURL()));
        } catch (GeneralSecurityException | UnsatisfiedLinkError exception) {
            Logger.log("", "");
        }

        String result = downloadUrlContent(url);

        if (result == null) {
            Logger.log("CustomAds", "App data not get From APP URL : data is null.");
            loadDefaultAppData(activity, callback);
        } else if (!isJsonValid(result)) {
            Logger.log("CustomAds", "App data get From APP URL : data is not in JSON format.");
            loadDefaultAppData(activity, callback);
        } else {
            Logger.log("CustomAds", "App data get successfully : set app data.");
            PrefsStore.putString("app_data", result);
            parseAppDataAsync(activity, result, callback);
        }
    }

    // retrieve data from url in string
    static String downloadUrlContent(String urlString) {
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(urlString);
            // Firebase Performance wraps the connection to record network timing before it is cast
            // to HTTPS.
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // setting the connect time out (10sec)
            urlConnection.setConnectTimeout(10000);

            // setting read time out (5sec)
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder sb = new StringBuilder();

                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }

                br.close();

                return sb.toString();
            }
        } catch (IOException exception) {
            Logger.log("", "");
        } finally {
            if (null != urlConnection) {
                try {
                    urlConnection.disconnect();
                } catch (Exception exception) {
                    Logger.log("", "");
                }
            }
        }

        return null;
    }

    /**
     * App id and feedback text are checked later, on the executor thread, in sendUserFeedback.
     * Offline or without an activity, onFeedbackFailed fires at once.
     */
    public static void sendFeedback(Activity activity, int rating, String deviceName, String feedback, String hint, FeedbackCallback callback) {
        if (activity != null) {
            if (ConnectivityReceiver.isConnected()) {
                backgroundExecutor.execute(() -> sendUserFeedback(feedback, rating, deviceName, hint, activity, callback));
            } else {
                notifyFeedbackFailure(callback, "No Internet Connection");
            }
        } else {
            notifyFeedbackFailure(callback, "Activity is null");
        }
    }









    /**
     * Adds whole calendar days to the current local time, keeping the time of day, and returns
     * epoch milliseconds; 0 gives now.
     */
    static long getDateAfterDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);

        return c.getTimeInMillis();
    }

    /**
     * app_id comes from the parsed app data; without it, or with empty feedback, nothing is sent.
     */
    private static void sendUserFeedback(String feedback, int rating, String deviceName, String hint, Activity activity, FeedbackCallback callback) {
        String appId = getAppId();

        if (appId != null && !appId.isEmpty()) {
            if (feedback != null && !feedback.isEmpty()) {
                Map params = new HashMap<>();
                params.put("app_id", appId);
                params.put("rating", String.valueOf(rating));
                params.put("device_name", deviceName);
                params.put("review", feedback);
                params.put("hint", hint);

                Logger.log("UserFeedback", "Sending user feedback...");
                // Posted to the same store domain as the ad data request; FeedbackApiCallback
                // turns the outcome into onSuccess or onFeedbackFailed.
                ApiClient.getInstance().request(activity, 1, getStoreDomain(), "api/v3/app-review", params, new FeedbackApiCallback(callback));
            } else {
                notifyFeedbackFailure(callback, "feedback is empty.");
            }
        } else {
            notifyFeedbackFailure(callback, "App id is empty");
        }
    }

    static void notifyFeedbackFailure(FeedbackCallback callback, String message) {
        Logger.log("UserFeedback", message);
        if (callback != null) {
            callback.onFeedbackFailed();
        }
    }

    /**
     * Receives the advertising id, or "" when it could not be read.
     */
    public interface StringCallback {
        void onResult(String value);
    }

    /**
     * Receives the raw app data text that was parsed, which may be "".
     */
    public interface AppDataCallback {
        void onAppDataReady(String result);
    }

    /**
     * true means the update dialog was built; false means no newer version, no usable update data
     * or no usable activity.
     */
    public interface UpdateCallback {
        void onUpdateChecked(boolean updateFound);
    }

    public interface FeedbackCallback {
        void onSuccess();
        void onFeedbackFailed();
    }

    public interface RemoteConfigCallback {
        void onSuccess(String dataFromRemoteConfig);
        void onFailed(String reason);
    }

    /**
     * Used as a plain continuation: notifySuccess calls it on both success and failure paths.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Passed through showBannerAd to AdConfig.loadBannerAd.
     */
    public enum BannerSize {
        BANNER,
        LARGE_BANNER,
        MEDIUM_RECTANGLE,
        INLINE,
        COLLAPSIBLE
    }

    /** Told once when an interstitial request ends, whether an ad was shown or not. */
    public interface AdDismissCallback {
        void onDismissed();
    }

    /** The rewarded ad's outcome: shown (with or without the reward earned) or failed. */
    public interface InterstitialCallback {
        void onInterstitialShown(boolean rewarded);
        void onInterstitialFailed();
        void onAdLoaded();
    }

    public interface BannerCallback {
        void onBannerClosed();
    }

    public interface NativeAdCallback {
        void onAdLoaded();
        void onNativeAdClosed();
    }

    /** An interstitial's progress inside the library: started (or skipped), ended, failed. */
    interface AdEventListener {
        void onStart();
        void onEnd();
        void onError();
    }
}

/*
 * Runs the splash screen as a chain of asynchronous steps, each raising a progress bar: a billing
 * connection (20), a purchase query that sets the global premium flag, a named remote-config fetch
 * (40), an app-data download (60), storing that data into preferences, an update check (80), then
 * 100 and routing to the main screen. Each callback rechecks isAlive before it touches views or
 * starts the next step, and most steps are separated by a 500 ms main-looper delay. The flags
 * adReady, paused and navigated are shared between the chain and the lifecycle callbacks. Together
 * they keep a paused splash from navigating and let onResume restart it.
 */
package video.poster.maker.designer.main;

import app.databinding.ProgressViewBinding;

import ads.AdPlacement;
import ads.AdsHelper;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.poster.ui.AppConstants;

import app.billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import policy.WeeklyPaywallPolicy;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;

import com.google.firebase.FirebaseApp;

import app.ui.AdHelper;
import app.ui.AppUtils;

public class PMSplashActivity extends Activity {

    /**
     * Preference store created in setupScreen; the fetch callbacks write remote flags and keys
     * into it, so it must exist before initBilling starts the chain.
     */
    AdHelper prefs;

    /**
     * Created by initBilling and disconnected in onDestroy; proceedWithPurchaseCheck skips the
     * purchase query entirely while it is null.
     */
    BillingManager billingManager;

    /**
     * Holds the result of the update check in loadSplashAd; while true, routeAfterSplash does
     * nothing and onResume does not restart the chain.
     */
    boolean adReady = false;
    /**
     * Set on every pause and cleared only by the restart branch of onResume, so a route attempt
     * that lands while the screen is hidden is dropped instead of opening the next screen in the
     * background.
     */
    boolean paused = false;
    /**
     * Set once routeAfterSplash gets past its guards; after that, returning from a pause no longer
     * restarts the loading chain.
     */
    boolean navigated = false;
    boolean mainLaunched = false;

    ProgressViewBinding binding;

    /**
     * Static entry used by the delayed runnable in onBillingReady; it only forwards to the private
     * instance step.
     */
    static void continueAfterPurchaseCheck(PMSplashActivity self) {
        self.proceedWithPurchaseCheck();
    }

    /**
     * Queries owned purchases once billing is connected; success goes through onPurchasesQueried,
     * failure clears the premium flag, and both paths end in fetchAppData. With no billing manager
     * it goes straight to fetchAppData, which does its own isAlive check.
     */
    private void proceedWithPurchaseCheck() {

        if (billingManager == null) {
            fetchAppData();
            return;
        }

        if (!isAlive()) return;

        billingManager.queryAllPurchases(new BillingManager.QueryCallback() {

            @Override
            public void onFailure() {
                // A failed query counts as not premium; loading then continues the same way as on
                // success.
                AdsHelper.setPremium(false);
                fetchAppData();
            }

            @Override
            public void onSuccess() {
                onPurchasesQueried();
            }
        });
    }

    /**
     * Hides the status and navigation bars and lays content out behind them; called from
     * onWindowFocusChanged so the bars are hidden again each time the window regains focus.
     */
    private void hideSystemUi() {

        Window window = getWindow();
        View decor = window.getDecorView();

        decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Returns false, so the condition handed to WeeklyPaywallPolicy in onCreate never reports
     * interstitials as blocked.
     */
    private static boolean isInterstitialBlocked() {
        return false;
    }

    /**
     * Connects billing and picks the route. Ready leads to the purchase check after 500 ms at 20
     * percent. A billing error skips both the purchase check and the Custom_App_Data fetch, jumps
     * straight to fetchRemoteConfig and leaves the premium flag untouched. onResume also calls
     * this again when billing was not ready.
     */
    private void initBilling() {

        billingManager = new BillingManager(

                this,

                new BillingManager.PurchaseListener() {

                    @Override
                    public void onBillingReady() {

                        if (!isAlive()) return;

                        updateProgress(20);

                        // isAlive is checked again inside the runnable because the activity can
                        // finish or be destroyed during the 500 ms wait.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(() -> {
                                    if (isAlive()) {
                                        continueAfterPurchaseCheck(
                                                PMSplashActivity.this);
                                    }
                                }, 500);
                    }

                    @Override
                    public void onPurchaseSuccess(
                            String sku,
                            Purchase purchase
                    ) {
                        // No purchase flow on splash screen
                    }

                    @Override
                    public void onPurchaseError() {
                        // No purchase flow on splash screen
                    }

                    @Override
                    public void onBillingError() {

                        if (!isAlive()) return;

                        fetchRemoteConfig();
                    }
                });
    }

    /**
     * Click handler for messageText, which routeAfterSplash reveals when only the splash ad
     * placement is enabled; the main screen opens only when the interstitial's dismiss callback
     * fires.
     */
    private void onStartClicked(View view) {

        AdsHelper.showInterstitial(
                PMSplashActivity.this,
                AdPlacement.SPLASH_AD,
                new AppDataUtils.AdDismissCallback() {

                    @Override
                    public void onDismissed() {
                        openMainScreen();
                    }
                }
        );
    }

    /**
     * Final routing step, reached 500 ms after progress hits 100. It returns early while an update
     * was found or while paused, leaving onResume to restart the chain. Example: SPLASH_FEATURE
     * off and SPLASH_AD on hides the button bar and primary text and shows messageText, so the
     * user must tap before onStartClicked shows the ad and opens the main screen. SPLASH_FEATURE
     * on, or both off, opens the main screen at once.
     */
    private void routeAfterSplash() {

        if (adReady || paused) return;

        // Marked before branching, so even the tap-to-continue branch stops onResume from
        // reloading.
        navigated = true;

        if (AppDataUtils.isFeatureEnabled(
                AdPlacement.SPLASH_FEATURE)
        ) {

            openMainScreen();

        } else if (AppDataUtils.isFeatureEnabled(
                AdPlacement.SPLASH_AD)
        ) {

            binding.buttonBar.setVisibility(
                    View.INVISIBLE
            );

            binding.primaryText.setVisibility(
                    View.INVISIBLE
            );

            binding.messageText.setVisibility(
                    View.VISIBLE
            );

        } else {
            openMainScreen();
        }
    }

    /**
     * Only messageText gets a listener, and it stays hidden until routeAfterSplash or the layout
     * shows it.
     */
    private void bindClickListeners() {
        binding.messageText.setOnClickListener(this::onStartClicked);
    }

    /**
     * Runs the update check, passing the value 20 and layout R.layout.j2 through as given; the
     * reported result becomes adReady. onResume also calls this when AppDataUtils.buttonClicked is
     * set, so the check can run more than once.
     */
    public void loadSplashAd() {

        if (!isAlive()) return;

        AppDataUtils.checkForAppUpdate(
                this,
                20,
                R.layout.j2,
                new AppDataUtils.UpdateCallback() {

                    @Override
                    public void onUpdateChecked(
                            boolean updateAvailable
                    ) {

                        if (!isAlive()) return;

                        // A later call overwrites this, so a false result after a true one reopens
                        // routing.
                        adReady = updateAvailable;

                        updateProgress(80);

                        new Handler(Looper.getMainLooper())
                                .postDelayed(() -> {

                                    if (!isAlive()) return;

                                    // With an update reported, the splash content is hidden and
                                    // the chain stops here; routing resumes only if a later
                                    // loadSplashAd call reports false.
                                    if (adReady) {

                                        binding.buttonBar.setVisibility(
                                                View.GONE
                                        );

                                        binding.primaryText.setVisibility(
                                                View.INVISIBLE
                                        );

                                        binding.animationView.setVisibility(
                                                View.GONE
                                        );

                                        binding.titleText.setVisibility(
                                                View.GONE
                                        );

                                        binding.messageText.setVisibility(
                                                View.GONE
                                        );

                                    } else {

                                        binding.animationView.setVisibility(
                                                View.VISIBLE
                                        );

                                        binding.titleText.setVisibility(
                                                View.VISIBLE
                                        );

                                        // Only the no-update branch reaches 100 percent and
                                        // routing.
                                        finishProgressAndRoute();
                                    }

                                }, 500);
                    }
                }
        );
    }

    /**
     * Fetches the remote value named Custom_App_Data and reads only its
     * show_weekly_plan_premium_screen flag, storing it under show_weekly_premium_screen. Success
     * and failure both continue to fetchRemoteConfig; onFailed skips the isAlive check because
     * fetchRemoteConfig performs it itself.
     */
    void fetchAppData() {

        if (!isAlive()) return;

        AppDataUtils.fetchRemoteConfig(
                PMSplashActivity.this,
                "Custom_App_Data",
                new AppDataUtils.RemoteConfigCallback() {

                    @Override
                    public void onSuccess(String value) {

                        if (!isAlive()) return;

                        updateProgress(40);

                        // A null value or unparsable JSON leaves the stored flag unchanged; the
                        // catch swallows any exception so the chain still advances.
                        if (value != null) {

                            try {

                                JSONObject jsonObject =
                                        new JSONObject(value);

                                if (jsonObject.has(
                                        "show_weekly_plan_premium_screen")
                                ) {

                                    prefs.putBoolean(
                                            "show_weekly_premium_screen",
                                            jsonObject.getBoolean(
                                                    "show_weekly_plan_premium_screen"
                                            )
                                    );
                                }

                            } catch (Exception ignored) {
                            }
                        }

                        fetchRemoteConfig();
                    }

                    @Override
                    public void onFailed(String message) {
                        fetchRemoteConfig();
                    }
                });
    }

    /**
     * Hands off to AppUtils.openNextScreen with the flags true and false as given. It is reached
     * from routeAfterSplash directly or after the splash interstitial is dismissed, and does
     * nothing once the activity is finishing.
     */
    void openMainScreen() {

        if (!isAlive()) return;

        mainLaunched = true;

        AppUtils.openNextScreen(
                PMSplashActivity.this,
                true,
                false
        );
    }

    /**
     * Must follow setContentView because it uses binding, and prefs must be assigned before
     * initBilling, since the billing callbacks lead to writes into prefs.
     */
    void setupScreen() {

        prefs = new AdHelper(this);

        FirebaseApp.initializeApp(this);

        FirebaseMessaging
                .getInstance()
                .setAutoInitEnabled(true);

        Animation fadeIn =
                AnimationUtils.loadAnimation(
                        this,
                        R.anim.a
                );

        binding.messageText.setAnimation(fadeIn);

        initBilling();

        bindClickListeners();

        // Increments the open counter; a missing key reads as 0, so the first launch stores 1.
        prefs.putInt(
                "app_open_counter",
                prefs.getInt(
                        "app_open_counter",
                        0
                ) + 1
        );
    }

    /**
     * True until the activity starts finishing or is destroyed; every async callback checks it
     * before touching the binding or starting the next step.
     */
    public boolean isAlive() {
        return !isFinishing()
                && !isDestroyed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Registered before super.onCreate; the supplied condition is isInterstitialBlocked, which
        // returns false.
        WeeklyPaywallPolicy.get(this).setCondition(() -> isInterstitialBlocked());

        super.onCreate(savedInstanceState);

        // Display cutout modes exist from API 28; short-edges mode lets the full-screen splash
        // extend into the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {

            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        binding =
                ProgressViewBinding.inflate(
                        getLayoutInflater()
                );

        setContentView(
                binding.getRoot()
        );

        // setupScreen reads binding, so it must come after setContentView.
        setupScreen();
    }

    @Override
    protected void onDestroy() {

        // Releases the billing connection; callbacks that arrive afterwards are stopped by their
        // isAlive checks.
        if (billingManager != null) {
            billingManager.disconnect();
        }

        Logger.log("PREMIUM", "onDestroy splash");

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Three cases. If the static AppDataUtils.buttonClicked flag is set, it is cleared and the
     * update check runs again. Otherwise, after a pause that came before routing and without an
     * update, the chain restarts: from the purchase query if billing is connected, else from a new
     * billing connection. If navigated or adReady is already true, paused stays set.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (AppDataUtils.buttonClicked) {
            AppDataUtils.buttonClicked = false;
            loadSplashAd();
        } else if (paused) {

            if (!navigated && !adReady) {

                paused = false;

                if (billingManager != null
                        && billingManager.isReady()
                ) {

                    proceedWithPurchaseCheck();

                } else {
                    initBilling();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Copies known keys from the downloaded app data into preferences, renaming several (api_Key
     * to Api_key, main_url to AppConstants.BASE_URL, show_watch_video_option to watch_video_flag).
     * Absent keys leave earlier values in place. A JSONException, including a wrong value type
     * partway through, keeps the keys already written and still continues to loadSplashAd.
     */
    void applyRemoteConfig(String value) {

        if (!isAlive()) return;

        try {

            JSONObject jsonObject =
                    new JSONObject(value);

            if (jsonObject.has("api_Key")) {

                prefs.putString(
                        "Api_key",
                        jsonObject.getString(
                                "api_Key"
                        )
                );
            }

            if (jsonObject.has(
                    "api_Key_Store")
            ) {

                prefs.putString(
                        "Api_Key_Store",
                        jsonObject.getString(
                                "api_Key_Store"
                        )
                );
            }

            if (jsonObject.has(
                    "main_url")
            ) {

                prefs.putString(
                        AppConstants.BASE_URL,
                        jsonObject.getString(
                                "main_url"
                        )
                );
            }

            if (jsonObject.has(
                    "hostname")
            ) {

                prefs.putString(
                        "hostname",
                        jsonObject.getString(
                                "hostname"
                        )
                );
            }

            if (jsonObject.has(
                    "show_watch_video_option")
            ) {

                prefs.putBoolean(
                        "watch_video_flag",
                        jsonObject.getBoolean(
                                "show_watch_video_option"
                        )
                );
            }

            // Product ids and purchase options sit in a nested in_app_purchase object; if that
            // entry is not an object, getJSONObject throws and none of the nested keys are stored.
            if (jsonObject.has(
                    "in_app_purchase")
            ) {

                JSONObject inAppJsonObj =
                        jsonObject.getJSONObject(
                                "in_app_purchase"
                        );

                if (inAppJsonObj.has(
                        "subscription_Weekly")
                ) {

                    prefs.putString(
                            "Week",
                            inAppJsonObj.getString(
                                    "subscription_Weekly"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "subscription_new_weekly")
                ) {

                    prefs.putString(
                            "subscription_new_weekly",
                            inAppJsonObj.getString(
                                    "subscription_new_weekly"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "subscription_1_Month")
                ) {

                    prefs.putString(
                            "1Month",
                            inAppJsonObj.getString(
                                    "subscription_1_Month"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "subscription_6_Month")
                ) {

                    prefs.putString(
                            "6Month",
                            inAppJsonObj.getString(
                                    "subscription_6_Month"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "base_plan_price_id")
                ) {

                    prefs.putString(
                            AppConstants.KEY_INAPP_PRODUCT,
                            inAppJsonObj.getString(
                                    "base_plan_price_id"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "offer_price_id_1")
                ) {

                    prefs.putString(
                            AppConstants.KEY_OFFER_PRODUCT,
                            inAppJsonObj.getString(
                                    "offer_price_id_1"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "offer_price_id_2")
                ) {

                    prefs.putString(
                            AppConstants.KEY_TAGLINE_PRODUCT,
                            inAppJsonObj.getString(
                                    "offer_price_id_2"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "show_lifetime_purchase_plan")
                ) {

                    prefs.putBoolean(
                            "show_app_purchase",
                            inAppJsonObj.getBoolean(
                                    "show_lifetime_purchase_plan"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "purchase_timer_sound")
                ) {

                    prefs.putBoolean(
                            AppConstants.KEY_PLAY_SOUND,
                            inAppJsonObj.getBoolean(
                                    "purchase_timer_sound"
                            )
                    );
                }

                if (inAppJsonObj.has(
                        "after_splash_premium_screen_show_count")
                ) {

                    prefs.putInt(
                            AppConstants.AFTER_SPLASH_PREMIUM_SHOW_COUNT,
                            inAppJsonObj.getInt(
                                    "after_splash_premium_screen_show_count"
                            )
                    );
                }
            }

            loadSplashAd();

        } catch (JSONException e) {
            loadSplashAd();
        }
    }

    /**
     * Premium means at least one owned in-app product or subscription is reported; for example an
     * empty in-app list and one subscription gives true. Called only after a successful purchase
     * query.
     */
    void onPurchasesQueried() {

        if (!isAlive()) return;

        List<?> inApps =
                billingManager.getInAppProductIds();

        List<?> subscriptions =
                billingManager.getSubscriptionProductIds();

        boolean isPremium =
                !inApps.isEmpty()
                        || !subscriptions.isEmpty();

        AdsHelper.setPremium(isPremium);

        fetchAppData();
    }

    /**
     * Sets the bar to value (20, 40, 60, 80 or 100 in this chain) and fills secondaryText from
     * string resource R.string.j0 with the same number. The animated overload needs API 24; older
     * devices jump directly.
     */
    public void updateProgress(int value) {
        if (!isAlive()) return;

        if (Build.VERSION.SDK_INT >= 24) {
            binding.progressIndicator.setProgress(value, true);
        } else {
            binding.progressIndicator.setProgress(value);
        }

        binding.secondaryText.setText(getResources().getString(R.string.j0, value));
    }

    void finishProgressAndRoute() {

        updateProgress(100);

        // 0b111110100 is 500 in binary, so routing runs half a second after the bar reaches 100.
        // The no-argument Handler uses the current thread's looper, which is the main looper here
        // because this runs from main-looper runnables.
        new Handler().postDelayed(() -> {
            routeAfterSplash();
        }, 0b111110100);
    }

    /**
     * Shows the button bar, then downloads the app data. When it arrives, primaryText is shown
     * only if the device is online, not premium, and a splash placement is enabled; every other
     * case hides it. After progress reaches 60, the data goes to applyRemoteConfig 500 ms later,
     * which does its own isAlive check.
     */
    void fetchRemoteConfig() {

        if (!isAlive()) return;

        binding.buttonBar.setVisibility(
                View.VISIBLE
        );

        AppDataUtils.fetchAppDataFromUrl(
                PMSplashActivity.this,
                new AppDataUtils.AppDataCallback() {

                    @Override
                    public void onAppDataReady(
                            String appData
                    ) {

                        if (!ConnectivityReceiver.isConnected()) {

                            binding.primaryText.setVisibility(
                                    View.INVISIBLE
                            );

                        } else if (AdsHelper.isPremium()) {

                            binding.primaryText.setVisibility(
                                    View.INVISIBLE
                            );

                        } else if (
                                AppDataUtils.isFeatureEnabled(
                                        AdPlacement.SPLASH_FEATURE
                                )
                                        || AppDataUtils.isFeatureEnabled(
                                        AdPlacement.SPLASH_AD
                                )
                        ) {

                            binding.primaryText.setVisibility(
                                    View.VISIBLE
                            );

                        } else {

                            binding.primaryText.setVisibility(
                                    View.INVISIBLE
                            );
                        }

                        updateProgress(60);

                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> applyRemoteConfig(appData),
                                500
                        );
                    }
                });
    }
}

/*
 * Keeps the ad settings stored in PrefsStore and checks them before any request is handed to
 * AdClassTopOn. The stored settings are placement ad-unit IDs and timers decoded from JSON into
 * static fields, per-placement show flags, the premium flag and store/app strings. The public
 * entry points share one chain of checks: activity present, not premium, connected, container
 * present where one is needed, then the placement show flag. The first check that fails logs the
 * reason, and most paths also fire the caller's callback through a fail helper. loadAdIds has to
 * run before any request, because until then every ID field is an empty string. The interstitial
 * calls feed AdClassTopOn.showInterstitialAdWithCallback a listener whose onStart or onError calls
 * showInterstitialAd, which asks AdClassTopOn.requestInterstitialAdWithCallback for an
 * interstitial with the current IDs.
 */
package com.jaltanix.customadstimer;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltanix.customadstimer.models.AdTimerIdsModel;
import com.jaltanix.customadstimer.models.AdsShowModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import video.poster.maker.designer.network.ConnectivityReceiver;

/**
 * Declared abstract, and in this file used only through its static members, so callers reach the
 * shared state as AdConfig.field or AdConfig.method() and make no instance.
 */
abstract class AdConfig {

    /**
     * Each placement type keeps an ordered triple of ad-unit IDs. A triple is overwritten as a
     * whole by loadAdIds and passed in the same 1, 2, 3 order to AdClassTopOn. Each stays "" until
     * a matching JSON entry is loaded.
     */
    static String appOpenAdId1 = "", appOpenAdId2 = "", appOpenAdId3 = "";
    static String interstitialAdId1 = "", interstitialAdId2 = "", interstitialAdId3 = "";
    /**
     * Set from the getTimer value of the "Interstitial" entry and passed unchanged to
     * requestInterstitialAdWithCallback. It is 0 before loadAdIds finds such an entry.
     */
    static int interstitialTimer = 0;
    static String streamingInterstitialAdId1 = "", streamingInterstitialAdId2 = "", streamingInterstitialAdId3 = "";
    /**
     * Filled from the "Interstitial_Streaming" entry alongside its three IDs.
     */
    static int streamingInterstitialTimer = 0;
    static String inlineBannerAdId1 = "", inlineBannerAdId2 = "", inlineBannerAdId3 = "";
    static String largeBannerAdId1 = "", largeBannerAdId2 = "", largeBannerAdId3 = "";
    static String mediumRectangleAdId1 = "", mediumRectangleAdId2 = "", mediumRectangleAdId3 = "";
    static String collapsibleBannerAdId1 = "", collapsibleBannerAdId2 = "", collapsibleBannerAdId3 = "";
    static String nativeAdId1 = "", nativeAdId2 = "", nativeAdId3 = "";
    static String nativeStreamingAdId1 = "", nativeStreamingAdId2 = "", nativeStreamingAdId3 = "";
    static String rewardAdId1 = "", rewardAdId2 = "", rewardAdId3 = "";

    public static boolean isTestMode;

    public static boolean isLogEnabled;

    /**
     * Foreground app-open switches read by AdClassTopOn.AppOpenManagerTopOn: removeAppOpenAd stops
     * every app-open show, disableAppOpenAd skips the next one only.
     */
    static boolean removeAppOpenAd = false;
    static boolean disableAppOpenAd = false;

    /**
     * Rebuilds the ID fields from the JSON array stored under "ad_data_ids". When that string is
     * null or empty nothing is touched, so the fields keep "" or whatever an earlier call set.
     * Each array element picks a triple by its placement type. An element with an unknown type is
     * skipped. When two elements share a type, the later one wins because it overwrites the
     * earlier. For example, an array with one "Banner" element and one "Reward" element changes
     * only the inline banner and reward triples.
     */
    static void loadAdIds() {
        String adIdArray = PrefsStore.getString("ad_data_ids", "");
        if (adIdArray != null && !adIdArray.isEmpty()) {

            Gson jsonParser = new Gson();
            // Gson maps each JSON object onto AdTimerIdsModel, so the JSON keys must match that
            // model's field names or the getters return defaults.
            AdTimerIdsModel[] adTimerIdsModelArray = jsonParser.fromJson(adIdArray, AdTimerIdsModel[].class);

            for (AdTimerIdsModel adModel : adTimerIdsModelArray) {

                // String switch, so placement types match exactly, including case and underscores.
                // "banner" would fall into default and be ignored.
                switch (adModel.getPlacementType()) {

                    case "AppOpen":
                        appOpenAdId1 = adModel.getAdId1();
                        appOpenAdId2 = adModel.getAdId2();
                        appOpenAdId3 = adModel.getAdId3();
                        break;

                    case "Interstitial":
                        interstitialAdId1 = adModel.getAdId1();
                        interstitialAdId2 = adModel.getAdId2();
                        interstitialAdId3 = adModel.getAdId3();
                        interstitialTimer = adModel.getTimer();
                        break;

                    case "Interstitial_Streaming":
                        streamingInterstitialAdId1 = adModel.getAdId1();
                        streamingInterstitialAdId2 = adModel.getAdId2();
                        streamingInterstitialAdId3 = adModel.getAdId3();
                        streamingInterstitialTimer = adModel.getTimer();
                        break;

                    // "Banner" IDs are the ones loadBannerAd uses for both the INLINE size and the
                    // plain BANNER or unlisted sizes.
                    case "Banner":
                        inlineBannerAdId1 = adModel.getAdId1();
                        inlineBannerAdId2 = adModel.getAdId2();
                        inlineBannerAdId3 = adModel.getAdId3();
                        break;

                    case "Banner_Large":
                        largeBannerAdId1 = adModel.getAdId1();
                        largeBannerAdId2 = adModel.getAdId2();
                        largeBannerAdId3 = adModel.getAdId3();
                        break;

                    case "Banner_Medium_Rectangle":
                        mediumRectangleAdId1 = adModel.getAdId1();
                        mediumRectangleAdId2 = adModel.getAdId2();
                        mediumRectangleAdId3 = adModel.getAdId3();
                        break;

                    // Only this triple goes to requestGoogleBannerAd; every other banner triple
                    // goes to requestBannerAd.
                    case "Banner_Collapsible_Google":
                        collapsibleBannerAdId1 = adModel.getAdId1();
                        collapsibleBannerAdId2 = adModel.getAdId2();
                        collapsibleBannerAdId3 = adModel.getAdId3();
                        break;

                    case "Native":
                        nativeAdId1 = adModel.getAdId1();
                        nativeAdId2 = adModel.getAdId2();
                        nativeAdId3 = adModel.getAdId3();
                        break;

                    // The streaming native triple is stored here, but loadNativeAd and
                    // loadRecyclerNativeAd both pass the plain native triple.
                    case "Native_Streaming":
                        nativeStreamingAdId1 = adModel.getAdId1();
                        nativeStreamingAdId2 = adModel.getAdId2();
                        nativeStreamingAdId3 = adModel.getAdId3();
                        break;

                    case "Reward":
                        rewardAdId1 = adModel.getAdId1();
                        rewardAdId2 = adModel.getAdId2();
                        rewardAdId3 = adModel.getAdId3();
                        break;

                    default:
                        break;

                }
            }
        }
    }

    /**
     * Read from storage on each call, so a change to the stored flag applies to the next
     * interstitial show without reloading IDs.
     */
    static boolean isShowLoaderBeforeInterAd() {
        return PrefsStore.getBoolean("show_loader_before_inter_ad");
    }

    static boolean isAdStatusEventEnabled() {
        return PrefsStore.getBoolean("enable_ad_status_event");
    }

    static boolean isFirebaseAdRevenueEventEnabled() {
        return PrefsStore.getBoolean("enable_firebase_ad_revenue_event");
    }

    /**
     * Checked by each request path in this file. Once setPremiumUser(true) is stored, later calls
     * stop at the premium check and report "Premium User" instead of contacting AdClassTopOn.
     */
    public static boolean isPremiumUser() {
        return PrefsStore.getBoolean("is_premium_user");
    }

    /**
     * Persists at once through PrefsStore. Ads already requested or displayed are not touched by
     * this call.
     */
    public static void setPremiumUser(boolean isPremium) {
        PrefsStore.putBoolean("is_premium_user", isPremium);
    }

    /**
     * The store and app getters return the stored string, with "" passed as the fallback when the
     * key is unset.
     */
    public static String getAppId() {
        return PrefsStore.getString("app_id", "");
    }

    public static String getTermsAndConditions() {
        return PrefsStore.getString("terms_and_conditions", "");
    }

    public static String getPrivacyPolicy() {
        return PrefsStore.getString("privacy_policy", "");
    }

    public static String getStoreDomain() {
        return PrefsStore.getString("store_domain", "");
    }

    static String getStoreId() {
        return PrefsStore.getString("store_id", "");
    }

    public static String getStoreApiKey() {
        return PrefsStore.getString("store_api_key", "");
    }

    /**
     * Decodes the "show_key_of_ads" JSON on every call, with no caching, and scans it in order for
     * the first entry whose placement name equals the argument exactly. That entry's show flag is
     * the result. A null or empty name, an empty stored list, a null decode or no match all give
     * false. With duplicates the first entry wins because of the break. For example, entries
     * [("home", true), ("home", false)] looked up with "home" return true.
     */
    public static boolean isAdShowEnabled(final String adPlacementName) {
        boolean isShowAdFlag = false;

        if (adPlacementName != null && !adPlacementName.isEmpty()) {
            final String adShowList = PrefsStore.getString("show_key_of_ads", "");

            if (adShowList != null && !adShowList.isEmpty()) {

                final Gson ajp = new Gson();
                final AdsShowModel[] showModels = ajp.fromJson(adShowList, AdsShowModel[].class);

                if (showModels != null) {
                    for (AdsShowModel model : showModels) {
                        if (model.getPlacementName().equals(adPlacementName)) {
                            isShowAdFlag = model.isShowAd();
                            break;
                        }
                    }
                }
            }
        }
        return isShowAdFlag;
    }

    /**
     * Stored delay in milliseconds for the loader shown before an interstitial. It falls back to
     * 1500 when the key is absent.
     */
    static int getLoadingTimeBeforeInterAd() {
        return PrefsStore.getInt("loading_time_in_milliseconds_before_inter_ad", 1500);
    }

    /**
     * Request path with no placement show flag check, used after a show has started or failed. It
     * passes the configured timer together with the current timer-enabled flag. On failure it only
     * logs, because no caller callback is involved.
     */
    static void showInterstitialAd(final Activity activity) {
        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    AdClassTopOn.requestInterstitialAdWithCallback(
                            activity,
                            interstitialAdId1,
                            interstitialAdId2,
                            interstitialAdId3,
                            interstitialTimer,
                            AdViewHelper.isAdTimerEnabled());
                } else {
                    Logger.log("CustomInterstitialAd", "InterstitialAd not requested. No internet connection");
                }
            } else {
                Logger.log("CustomInterstitialAd", "InterstitialAd not requested. Premium User");
            }
        } else {
            Logger.log("CustomInterstitialAd", "InterstitialAd not requested. Activity is null");
        }
    }

    /**
     * Same checks as showInterstitialAd, but the timer value depends on the timer-enabled flag.
     * For example, with interstitialTimer 30 and the ad timer disabled, this sends 0 and false,
     * while showInterstitialAd would send 30 and false.
     */
    static void showInterstitialAdWithTimer(final Activity activity) {
        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    // the configured timer is only passed on while the ad timer is enabled
                    if (AdViewHelper.isAdTimerEnabled()) {
                        AdClassTopOn.requestInterstitialAdWithCallback(
                                activity,
                                interstitialAdId1,
                                interstitialAdId2,
                                interstitialAdId3,
                                interstitialTimer,
                                AdViewHelper.isAdTimerEnabled()
                        );
                    } else {
                        AdClassTopOn.requestInterstitialAdWithCallback(
                                activity,
                                interstitialAdId1,
                                interstitialAdId2,
                                interstitialAdId3,
                                0,
                                AdViewHelper.isAdTimerEnabled()
                        );
                    }
                } else {
                    Logger.log("CustomInterstitialAd", "InterstitialAd not requested. No internet connection");
                }
            } else {
                Logger.log("CustomInterstitialAd", "InterstitialAd not requested. Premium User");
            }
        } else {
            Logger.log("CustomInterstitialAd", "InterstitialAd not requested. Activity is null");
        }
    }

    /**
     * isShowAd is computed before the activity check, so the stored show list is decoded even when
     * the call is about to fail. Each failed check ends in failInterstitialAd, which still calls
     * onDismissed, so the caller can continue its flow whether or not an ad appeared.
     */
    public static void loadAndShowInterstitialAd(final Activity activity, final String adPlacementName, final AppDataUtils.AdDismissCallback interstitialListener) {
        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    if (isShowAd) {

                        // Arguments in order: whether to show a loader first,
                        // AppDataUtils.loadingTime, the stored pre-ad delay from
                        // getLoadingTimeBeforeInterAd, and the timer-enabled flag, then the
                        // listener that chains the next request.
                        AdClassTopOn.showInterstitialAdWithCallback(activity,
                                isShowLoaderBeforeInterAd(),
                                AppDataUtils.loadingTime,
                                getLoadingTimeBeforeInterAd(),
                                AdViewHelper.isAdTimerEnabled(),
                                new AppDataUtils.AdEventListener() {
                                    @Override
                                    public void onStart() {
                                        // Calls showInterstitialAd first and then onDismissed,
                                        // both at onStart. The caller therefore resumes as soon as
                                        // display starts rather than when the ad closes, unlike
                                        // loadAndShowInterstitialAdWithListener.
                                        showInterstitialAd(activity);
                                        if (interstitialListener != null) {
                                            interstitialListener.onDismissed();
                                        }
                                    }

                                    // Left empty because the dismissal callback already fired in
                                    // onStart, and firing it here would call onDismissed a second
                                    // time.
                                    @Override
                                    public void onEnd() {

                                    }

                                    @Override
                                    public void onError() {
                                        // Routed through AdViewHelper.runOnActivity with this
                                        // activity instead of running inline. It then reports
                                        // dismissal and requests the interstitial.
                                        AdViewHelper.runOnActivity(activity, () -> showAfterDismiss(interstitialListener, activity));
                                    }
                                }
                        );

                    } else {
                        failInterstitialAd(interstitialListener, "InterstitialAd is not show. AdPlacementName is null/empty or ShowAd flag is false");
                    }
                } else {
                    failInterstitialAd(interstitialListener, "InterstitialAd is not show. No internet connection");
                }
            } else {
                failInterstitialAd(interstitialListener, "InterstitialAd is not show. Premium User");
            }
        } else {
            failInterstitialAd(interstitialListener, "InterstitialAd is not show. Activity is null");
        }
    }

    /**
     * Calls the caller's onDismissed before requesting the interstitial, so the caller's
     * continuation starts before the new request is issued. A null listener skips only the
     * callback.
     */
    private static void showAfterDismiss(AppDataUtils.AdDismissCallback interstitialListener, Activity activity) {
        if (interstitialListener != null) {
            interstitialListener.onDismissed();
        }
        showInterstitialAd(activity);
    }

    /**
     * Same checks and show call as loadAndShowInterstitialAd, but onDismissed fires in onEnd, so
     * the caller waits until the displayed interstitial finishes. onStart only calls
     * showInterstitialAd.
     */
    public static void loadAndShowInterstitialAdWithListener(final Activity activity, final String adPlacementName, final AppDataUtils.AdDismissCallback interstitialListener) {
        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    if (isShowAd) {

                        AdClassTopOn.showInterstitialAdWithCallback(activity,
                                isShowLoaderBeforeInterAd(),
                                AppDataUtils.loadingTime,
                                getLoadingTimeBeforeInterAd(),
                                AdViewHelper.isAdTimerEnabled(),
                                new AppDataUtils.AdEventListener() {
                                    @Override
                                    public void onStart() {
                                        showInterstitialAd(activity);
                                    }

                                    @Override
                                    public void onEnd() {
                                        if (interstitialListener != null) {
                                            interstitialListener.onDismissed();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        // On error the caller still gets exactly one onDismissed,
                                        // through showAfterDismiss, and onEnd's callback is not
                                        // involved.
                                        AdViewHelper.runOnActivity(activity, () -> showAfterDismiss(interstitialListener, activity));
                                    }
                                }
                        );
                    } else {
                        failInterstitialAd(interstitialListener, "InterstitialAd is not show. AdPlacementName is null/empty or ShowAd flag is false");
                    }
                } else {
                    failInterstitialAd(interstitialListener, "InterstitialAd is not show. No internet connection");
                }
            } else {
                failInterstitialAd(interstitialListener, "InterstitialAd is not show. Premium User");
            }
        } else {
            failInterstitialAd(interstitialListener, "InterstitialAd is not show. Activity is null");
        }
    }

    /**
     * Requests the splash ad with the app-open triple. It checks no placement show flag, and on
     * failure it only logs.
     */
    static void showAppOpenAd(Activity activity) {
        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    AdClassTopOn.requestSplashAd(
                            activity,
                            appOpenAdId1, appOpenAdId2,
                            appOpenAdId3);
                } else {
                    Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not requested. No internet connection");
                }
            } else {
                Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not requested. Premium User");
            }
        } else {
            Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not requested. Activity is null");
        }
    }

    /**
     * Common failure exit for the interstitial entry points. It logs under the
     * "CustomInterstitialAd" tag and treats "not shown" the same as "dismissed", so onDismissed is
     * the single signal callers wait on. A null listener is allowed.
     */
    static void failInterstitialAd(AppDataUtils.AdDismissCallback interstitialListener, String error) {
        Logger.log("CustomInterstitialAd", error);
        if (interstitialListener != null) {
            interstitialListener.onDismissed();
        }
    }

    /**
     * Builds an AdClassTopOn.AppOpenManagerTopOn for the application with the placement name, type
     * and activity list passed through unchanged. The new manager is not stored in any field here.
     * removeAppOpenAd and disableAppOpenAd above are the switches it reads.
     */
    public static void initAppOpenAd(Application application, String adPlacementName, int appOpenAdType, ArrayList<String> activitiesToKeepShowAppOpenAd) {

        if (application != null) {

            Logger.log("CustomAds", "Set AppOpenAd TopOn");
            new AdClassTopOn.AppOpenManagerTopOn(application, adPlacementName, appOpenAdType, activitiesToKeepShowAppOpenAd);

        } else {
            Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not requested. Activity is null");
        }
    }

    /**
     * Checks the placement show flag and premium status but not connectivity. It hands
     * showSplashAd a new empty LinearLayout built on the activity as the container. Every failure
     * only logs; no callback is fired.
     */
    public static void showSplashAppOpen(final Activity activity, String adPlacementName) {
        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {

                if (isShowAd) {
                    AdClassTopOn.showSplashAd(
                            activity,
                            new LinearLayout(activity));
                } else {
                    Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not show. AdPlacementName is null/empty or ShowAd flag is false");
                }
            } else {
                Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not show. Premium User");
            }
        } else {
            Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not show. Activity is null");
        }
    }

    /**
     * Picks an ID triple and a request method from bannerSize after the shared checks. Each failed
     * check goes through failBannerAd, which fires onBannerClosed and hides viewToHide. For
     * example, a null adContainer on a non-premium, connected device logs "AdContainer is null"
     * and hides viewToHide.
     */
    public static void loadBannerAd(final Activity activity,
                                    final ViewGroup adContainer,
                                    final View viewToHide,
                                    final String adPlacementName,
                                    final AppDataUtils.BannerSize bannerSize,
                                    final AppDataUtils.BannerCallback bannerListener) {
        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    if (adContainer != null) {
                        if (isShowAd) {
                            // The requested size picks the ID triple: LARGE_BANNER uses the large
                            // IDs, MEDIUM_RECTANGLE the medium rectangle IDs, INLINE and BANNER
                            // the inline IDs. The size argument forwarded is the one written in
                            // each case below.
                            switch (bannerSize) {
                                case LARGE_BANNER:
                                    AdClassTopOn.requestBannerAd(activity, adContainer, viewToHide, largeBannerAdId1, largeBannerAdId2, largeBannerAdId3, AppDataUtils.BannerSize.BANNER, bannerListener);
                                    break;
                                case MEDIUM_RECTANGLE:
                                    AdClassTopOn.requestBannerAd(activity, adContainer, viewToHide, mediumRectangleAdId1, mediumRectangleAdId2, mediumRectangleAdId3, AppDataUtils.BannerSize.BANNER, bannerListener);
                                    break;
                                case COLLAPSIBLE:
                                    // The only case routed to requestGoogleBannerAd. It forwards
                                    // the original bannerSize and passes true as an extra
                                    // argument.
                                    AdClassTopOn.requestGoogleBannerAd(activity, adContainer, viewToHide, collapsibleBannerAdId1, collapsibleBannerAdId2, collapsibleBannerAdId3, bannerSize, true, bannerListener);
                                    break;
                                case INLINE:
                                    AdClassTopOn.requestBannerAd(activity, adContainer, viewToHide, inlineBannerAdId1, inlineBannerAdId2, inlineBannerAdId3, AppDataUtils.BannerSize.INLINE, bannerListener);
                                    break;
                                case BANNER:
                                // Any size value not listed above shares this branch, so it is
                                // served with the inline triple at BANNER size.
                                default:
                                    AdClassTopOn.requestBannerAd(activity, adContainer, viewToHide, inlineBannerAdId1, inlineBannerAdId2, inlineBannerAdId3, AppDataUtils.BannerSize.BANNER, bannerListener);
                                    break;
                            }
                        } else {
                            failBannerAd(bannerListener, viewToHide, "BannerAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        failBannerAd(bannerListener, viewToHide, "BannerAd not requested. AdContainer is null");
                    }
                } else {
                    failBannerAd(bannerListener, viewToHide, "BannerAd not requested. No internet connection");
                }
            } else {
                failBannerAd(bannerListener, viewToHide, "BannerAd not requested. Premium User");
            }
        } else {
            failBannerAd(bannerListener, viewToHide, "BannerAd not requested. Activity is null");
        }
    }

    /**
     * Uses the plain native triple and forwards the layout resource ID unchanged, with false as
     * the fixed eighth argument. Failures log under "CustomNativeAd" and go through failNativeAd.
     */
    public static void loadNativeAd(final Activity activity,
                                    final ViewGroup adContainer,
                                    final View viewToHide,
                                    final String adPlacementName,
                                    final int resourceIdLayoutNativeAd,
                                    final AppDataUtils.NativeAdCallback nativeListener) {

        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    if (adContainer != null) {
                        if (isShowAd) {
                            AdClassTopOn.requestNativeAd(
                                    activity,
                                    adContainer,
                                    viewToHide,
                                    nativeAdId1,
                                    nativeAdId2,
                                    nativeAdId3,
                                    resourceIdLayoutNativeAd,
                                    false,
                                    nativeListener
                            );
                        } else {
                            failNativeAd(nativeListener, viewToHide, "CustomNativeAd", "NativeAd not requested. AdPlacementName is null/empty ShowAd flag is false");
                        }
                    } else {
                        failNativeAd(nativeListener, viewToHide, "CustomNativeAd", "NativeAd not requested. AdContainer is null");
                    }
                } else {
                    failNativeAd(nativeListener, viewToHide, "CustomNativeAd", "NativeAd not requested. No internet connection");
                }
            } else {
                failNativeAd(nativeListener, viewToHide, "CustomNativeAd", "NativeAd not requested. Premium User");
            }
        } else {
            failNativeAd(nativeListener, viewToHide, "CustomNativeAd", "NativeAd not requested. Activity is null");
        }
    }

    /**
     * Same checks as loadNativeAd. objectList and itemInterval go to requestRecyclerNativeAd as
     * given, with no validation here, so an empty list or a zero interval reaches AdClassTopOn
     * unchanged.
     */
    public static void loadRecyclerNativeAd(final Activity activity,
                                            final ViewGroup adContainer,
                                            final View viewToHide,
                                            final String adPlacementName,
                                            final int resourceIdLayoutNativeAd,
                                            final List objectList,
                                            final int itemInterval,
                                            final AppDataUtils.NativeAdCallback nativeListener) {

        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    if (adContainer != null) {
                        if (isShowAd) {
                            AdClassTopOn.requestRecyclerNativeAd(
                                    activity,
                                    adContainer,
                                    viewToHide,
                                    nativeAdId1,
                                    nativeAdId2,
                                    nativeAdId3,
                                    resourceIdLayoutNativeAd,
                                    objectList,
                                    itemInterval,
                                    nativeListener
                            );
                        } else {
                            failNativeAd(nativeListener, viewToHide, "CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        failNativeAd(nativeListener, viewToHide, "CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. AdContainer is null");
                    }
                } else {
                    failNativeAd(nativeListener, viewToHide, "CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. No internet connection");
                }
            } else {
                failNativeAd(nativeListener, viewToHide, "CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. Premium User");
            }
        } else {
            failNativeAd(nativeListener, viewToHide, "CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. Activity is null");
        }
    }

    /**
     * Uses the reward triple with an InterstitialCallback listener. Each failed check reports
     * through failRewardAd, which signals failure instead of dismissal.
     */
    public static void showRewardAd(Activity activity,
                                    final String adPlacementName,
                                    final AppDataUtils.InterstitialCallback rewardAdListener) {

        boolean isShowAd = isAdShowEnabled(adPlacementName);

        if (activity != null) {
            if (!isPremiumUser()) {
                if (ConnectivityReceiver.isConnected()) {
                    if (isShowAd) {
                        // The listener is handed straight to AdClassTopOn, so reward results reach
                        // the caller from there and not from this class.
                        AdClassTopOn.resetAndRequestRewardAd(
                                activity,
                                rewardAdId1,
                                rewardAdId2,
                                rewardAdId3,
                                rewardAdListener
                        );
                    } else {
                        failRewardAd(rewardAdListener, "RewardAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                    }
                } else {
                    failRewardAd(rewardAdListener, "RewardAd not requested. No internet connection");
                }
            } else {
                failRewardAd(rewardAdListener, "RewardAd not requested. Premium User");
            }
        } else {
            failRewardAd(rewardAdListener, "RewardAd not requested. Activity is null");
        }
    }

    /**
     * Logs under "CustomRewardAd" and calls onInterstitialFailed, unlike failInterstitialAd, which
     * reports a dismissal. A null listener skips the callback.
     */
    static void failRewardAd(AppDataUtils.InterstitialCallback rewardAdListener, String error) {
        Logger.log("CustomRewardAd", error);
        if (rewardAdListener != null) {
            rewardAdListener.onInterstitialFailed();
        }
    }

    /**
     * Takes the log tag as a parameter so single and RecyclerView native failures log under
     * different tags. It calls onNativeAdClosed and then sets viewToHide to GONE so the space
     * reserved for the ad collapses. Either argument may be null.
     */
    static void failNativeAd(AppDataUtils.NativeAdCallback nativeListener, View viewToHide, String adName, String error) {
        Logger.log(adName, error);
        if (nativeListener != null) {
            nativeListener.onNativeAdClosed();
        }
        if (viewToHide != null) {
            viewToHide.setVisibility(View.GONE);
        }
    }

    /**
     * Banner counterpart of failNativeAd. It logs under "CustomBannerAd", calls onBannerClosed and
     * hides viewToHide, skipping whichever of the two is null.
     */
    static void failBannerAd(AppDataUtils.BannerCallback bannerListener, View viewToHide, String error) {
        Logger.log("CustomBannerAd", error);
        if (bannerListener != null) {
            bannerListener.onBannerClosed();
        }
        if (viewToHide != null) {
            viewToHide.setVisibility(View.GONE);
        }
    }
}

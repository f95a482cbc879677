/*
 * Loads and shows AnyThink (TopOn) interstitial, splash, app-open, rewarded video, banner and
 * native ads, plus Google Mobile Ads banners, through static helpers whose state is shared across
 * activities. Most formats keep a tier field and walk three placement ids in order: a failure
 * moves to the next id, and the third failure or a success puts the chain back at FIRST. Banner
 * and native requests then hand off to the app's custom fallback views. Interstitial requests and
 * shows share interstitialCanLoad, a countdown gating the next show, and adStateCallback, which
 * the show methods set and the notify helpers fire. The adShowing flag, set while an interstitial,
 * splash or rewarded ad is on screen, is read by the nested app-open manager, which follows
 * activity and process lifecycle events to offer an ad when the app returns to the foreground.
 */
package com.jaltanix.customadstimer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;

abstract class AdClassTopOn {

    /**
     * Current fallback step for interstitial loads. The request methods pick the placement id from
     * it, load failures advance it, and a shown ad returns it to FIRST.
     */
    static AdTier interstitialTier = AdTier.FIRST;
    /**
     * Minimum gap in milliseconds before another interstitial may show, run by
     * startInterstitialTimer. It stays at 30000, or 30 seconds, until a request passes a positive
     * timer; for example, timer 45 makes it 45000.
     */
    static long interstitialIntervalMs = 30000L;
    /**
     * Cleared when a request starts and kept false after the ad loads, so the request methods
     * refuse a new load while one is pending or a loaded ad is waiting. It only returns to true
     * when an ad shows or a load fails.
     */
    static boolean interstitialCanLoad = true; // Flag to indicate if an interstitial ad can be loaded
    /**
     * Shared by both request methods and both show methods. Each accepted request replaces it, and
     * the show paths without a loader swap its listener just before showing.
     */
    static ATInterstitial interstitialAd = null; // Store interstitial ad instance
    /**
     * Set when requestInterstitialAd gets a non-positive timer. It makes the next
     * showInterstitialAd ignore the countdown and stops the load listener from starting one.
     * showInterstitialAd clears it again.
     */
    static boolean interstitialNoTimer = false;
    /**
     * True when no countdown is running. showInterstitialAd refuses to show while it is false
     * unless interstitialNoTimer is set.
     */
    static boolean interstitialTimerDone = true;
    /**
     * Replaced by each show call, so notifyAdSkipped, notifyAdDismissed and notifyAdFailed report
     * to the caller of the most recent show, even when a listener from an earlier request fires
     * them.
     */
    static AppDataUtils.AdEventListener adStateCallback; // Callback for ad events

    /**
     * Fallback step for requestNativeAd, reset to FIRST when a load callback arrives or after the
     * third failure.
     */
    static AdTier nativeTier = AdTier.FIRST;
    /**
     * Loader shared by requestNativeAd and requestRecyclerNativeAd. Each request replaces it,
     * which is why the recycler path also keeps its own reference.
     */
    static ATNative nativeLoader = null; // Instance to load native ads
    /**
     * The ad last loaded by requestNativeAd, kept after it has been rendered into the container.
     */
    static NativeAd nativeAd = null;
    static AdTier nativeAdTier = AdTier.FIRST;

    /**
     * Rewarded ad from the latest requestRewardAd call. Its load listener shows it straight from
     * this field.
     */
    static ATRewardVideoAd rewardVideoAd;
    /**
     * Fallback step for rewarded loads. resetAndRequestRewardAd forces it back to FIRST before
     * starting a fresh chain.
     */
    static AdTier rewardTier = AdTier.FIRST;
    /**
     * Read and cleared in onRewardedVideoAdClosed, so each close reports a granted reward at most
     * once.
     */
    static boolean rewardGranted = false; // Flag to indicate if the reward was granted to the user
    /**
     * Gate for requestSplashAd. It is false while a splash load is pending and while its loaded ad
     * waits to show, and becomes true again after a show or a load failure.
     */
    static boolean splashReady = true;
    /**
     * Splash ad from the latest requestSplashAd call, shown by showSplashAd.
     */
    static ATSplashAd splashAd = null;
    /**
     * Fallback step for splash loads. It is reset to FIRST on load as well as on show.
     */
    static AdTier splashTier = AdTier.FIRST;
    static boolean adsEnabled = true;
    /**
     * True while an interstitial, splash or rewarded ad is on screen. showAppOpenIfAllowed will
     * not show an app-open ad while it is set.
     */
    static boolean adShowing = false;

    /**
     * Fallback step for requestRecyclerNativeAd, kept apart from nativeTier so a failing list ad
     * does not shift the step used by requestNativeAd.
     */
    static AdTier recyclerNativeTier = AdTier.FIRST;
    static ATNative recyclerNativeLoader = null;
    /**
     * Fallback step for requestGoogleBannerAd, independent of the AnyThink banner chain.
     */
    static AdTier googleBannerTier = AdTier.FIRST;
    /**
     * Fallback step for requestBannerAd.
     */
    static AdTier bannerTier = AdTier.FIRST;
    static AdTier fallbackTier = AdTier.FIRST;
    static AdTier bannerRetryTier = AdTier.FIRST;
    static AdTier appOpenRetryTier = AdTier.FIRST;
    static ATInterstitial staleInterstitial = null;

    // Ad tiers: each ad type falls back from the first to the third placement id
    enum AdTier {
        FIRST,
        SECOND,
        THIRD
    }

    /**
     * Loads an interstitial for the current tier without showing it. It does nothing for a null
     * activity, a premium user or no connection, and it refuses while interstitialCanLoad is
     * false. A THIRD-tier empty id or a THIRD-tier failure resets the tier to FIRST and stops, so
     * nothing more loads until the next call.
     */
    static void requestInterstitialAd(Activity context, String interstitialAdId,
                                      String interstitialAdId2, String interstitialAdId3, int timer) {
        if (context == null || AdConfig.isPremiumUser() || !ConnectivityReceiver.isConnected()) {
            Logger.log("CustomInterstitialAd", "InterstitialAd not requested. Either Premium User or no internet connection or activity is null");
            return;
        }

        // This runs before the interstitialCanLoad gate, so a call refused by the gate still
        // updates the interval or the no-timer flag. Timer 10 gives 10000 ms, and multiplying by
        // the long literal keeps large values from overflowing int.
        if (timer > 0) {
            interstitialIntervalMs = timer * 1000L;
        } else {
            interstitialNoTimer = true;
        }

        // Blocks a second load while one is pending or a loaded ad is waiting to be shown.
        if (!interstitialCanLoad) {
            Logger.log("CustomInterstitialAd", "InterstitialAd is not load again. It load after loaded ad is show.");
            return;
        }
        Logger.log("CustomInterstitialAd", "InterstitialAd Without Fail Callback");
        // Claimed before the load so that re-entrant calls are refused. The empty-id branch below
        // restores it before recursing; without that, the recursive call would stop at the gate
        // above.
        interstitialCanLoad = false;
        String adId = "";
        // Picks the placement id for the current tier; any tier other than SECOND or THIRD uses
        // the first id.
        switch (interstitialTier) {
            case SECOND:
                adId = interstitialAdId2;
                break;
            case THIRD:
                adId = interstitialAdId3;
                break;
            default:
                adId = interstitialAdId;
        }

        // A null or empty id counts as a failure without a network call, and the tier steps as in
        // onInterstitialAdLoadFail. For example, ids ("", "b", "c") at FIRST move to SECOND and
        // load "b", while a null THIRD id resets to FIRST and tries nothing more.
        if (adId == null || adId.isEmpty()) {
            Logger.log("CustomInterstitialAd", "InterstitialAd is failed to load. Placement id is null or Empty. Ad number - " +
                    interstitialTier.name());
            interstitialCanLoad = true;
            switch (interstitialTier) {
                case SECOND:
                    interstitialTier = AdTier.THIRD;
                    requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                    break;
                case THIRD:
                    interstitialTier = AdTier.FIRST;
                    break;
                default:
                    interstitialTier = AdTier.SECOND;
                    requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                    break;
            }
            return;
        }

        // Effectively-final copy so the listener can log the id this request actually used.
        String currentAdId = adId;
        // Reached only when interstitialCanLoad was true, so no loaded ad is still waiting when
        // the shared instance is replaced.
        interstitialAd = new ATInterstitial(context, currentAdId);
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.log("CustomInterstitialAd", "InterstitialAd is loaded. Ad id - " + currentAdId +
                        " Ad number - " + interstitialTier.name());
                logAdEvent(context, "interstitial_load");
                // Keeps the gate closed while the loaded ad waits. When a timer is configured, the
                // countdown starts at load time, so this ad cannot be shown until
                // interstitialIntervalMs after it loaded.
                interstitialCanLoad = false;
                if (!interstitialNoTimer) {
                    startInterstitialTimer();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Logger.log("CustomInterstitialAd", "InterstitialAd is failed to load. Error - " + adError +
                        " Ad id - " + currentAdId + " Ad number - " + interstitialTier.name());
                logAdEvent(context, "interstitial_fail");
                // Reopens the gate so the recursive call can proceed, then steps the tier. FIRST
                // goes to SECOND and SECOND to THIRD, each retrying at once; THIRD resets to FIRST
                // and gives up.
                interstitialCanLoad = true;
                switch (interstitialTier) {
                    case SECOND:
                        interstitialTier = AdTier.THIRD;
                        requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                        break;
                    case THIRD:
                        interstitialTier = AdTier.FIRST;
                        break;
                    default:
                        interstitialTier = AdTier.SECOND;
                        requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                        break;
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adImpressionInfo) {
                // A click is counted through trackAdClick and also sends the interstitial_click
                // status event.
                trackAdClick(context);
                logAdEvent(context, "interstitial_click");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adImpressionInfo) {
                Logger.log("CustomInterstitialAd", "InterstitialAd is show. Ad id - " + currentAdId +
                        " Ad number - " + interstitialTier.name());
                logAdEvent(context, "interstitial_show");
                trackAdImpression(context, adImpressionInfo);
                // A shown ad frees the slot for the next request and restarts the fallback chain
                // at FIRST. adShowing keeps the app-open manager from showing on top of it.
                interstitialCanLoad = true;
                interstitialTier = AdTier.FIRST;
                adShowing = true;
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adImpressionInfo) {
                logAdEvent(context, "interstitial_close");
                // With this listener the next countdown starts only when the next ad loads. Until
                // that countdown ends, showInterstitialAd refuses to show unless
                // interstitialNoTimer is set.
                interstitialTimerDone = false;
                Logger.log("CustomInterstitialAd", "InterstitialAd is close and timer will start when next ad is loaded");
                adShowing = false;
                // Runs the onEnd of whichever callback the most recent show call stored.
                notifyAdDismissed(); // Dismiss callback after ad close
            }

            // The following callbacks are intentionally left empty as we don't need to handle them
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adImpressionInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adImpressionInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {

            }
        });

        // The listener is attached before load() so the load's callbacks reach it.
        interstitialAd.load();
        Logger.log("CustomInterstitialAd", "InterstitialAd requested.");
        logAdEvent(context, "interstitial_request");
    }

    // Loads an interstitial without starting the timer on load; falls back to requestInterstitialAd otherwise
    static void requestInterstitialAdWithCallback(Activity context, String interstitialAdId,
                                                  String interstitialAdId2, String interstitialAdId3, int timer,
                                                  boolean withFailCallback) {
        // When withFailCallback is false, the call behaves exactly like requestInterstitialAd.
        if (!withFailCallback) {
            requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
            return;
        }

        if (context == null || AdConfig.isPremiumUser() || !ConnectivityReceiver.isConnected()) {
            Logger.log("CustomInterstitialAd", "InterstitialAd not requested. Either Premium User or no internet connection or activity is null");
            return;
        }

        // Unlike requestInterstitialAd, a non-positive timer sets the interval to 0 instead of
        // setting interstitialNoTimer. With a 0 interval, the countdown started by
        // showInterstitialAdWithCallback finishes right away.
        if (timer > 0) {
            interstitialIntervalMs = timer * 1000L;
        } else {
            interstitialIntervalMs = 0L;
        }

        if (!interstitialCanLoad) {
            Logger.log("CustomInterstitialAd", "InterstitialAd is not load again. It load after loaded ad is show.");
            return;
        }
        Logger.log("CustomInterstitialAd", "InterstitialAd With Fail Callback");
        interstitialCanLoad = false;
        String adId = "";
        switch (interstitialTier) {
            case SECOND:
                adId = interstitialAdId2;
                break;
            case THIRD:
                adId = interstitialAdId3;
                break;
            default:
                adId = interstitialAdId;
        }

        if (adId == null || adId.isEmpty()) {
            Logger.log("CustomInterstitialAd", "InterstitialAd is failed to load. Placement id is null or Empty. Ad number - " +
                    interstitialTier.name());
            interstitialCanLoad = true;
            // Empty ids recurse into requestInterstitialAd, not into this method. The retried load
            // therefore gets that method's listener, which starts the countdown on load.
            switch (interstitialTier) {
                case SECOND:
                    interstitialTier = AdTier.THIRD;
                    requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                    break;
                case THIRD:
                    interstitialTier = AdTier.FIRST;
                    break;
                default:
                    interstitialTier = AdTier.SECOND;
                    requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                    break;
            }
            return;
        }

        String currentAdId = adId;
        interstitialAd = new ATInterstitial(context, currentAdId);
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Logger.log("CustomInterstitialAd", "InterstitialAd is failed to load. Error - " + adError +
                        " Ad id - " + currentAdId + " Ad number - " + interstitialTier.name());
                logAdEvent(context, "interstitial_fail");
                interstitialCanLoad = true;
                // As with empty ids, retries go through requestInterstitialAd and use its listener
                // and timer handling.
                switch (interstitialTier) {
                    case SECOND:
                        interstitialTier = AdTier.THIRD;
                        requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                        break;
                    case THIRD:
                        interstitialTier = AdTier.FIRST;
                        break;
                    default:
                        interstitialTier = AdTier.SECOND;
                        requestInterstitialAd(context, interstitialAdId, interstitialAdId2, interstitialAdId3, timer);
                        break;
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adImpressionInfo) {
                trackAdClick(context);
                logAdEvent(context, "interstitial_click");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adImpressionInfo) {
                // Unlike the listener in requestInterstitialAd, closing here leaves
                // interstitialTimerDone untouched.
                logAdEvent(context, "interstitial_close");
                Logger.log("CustomInterstitialAd", "InterstitialAd is Close.");
                adShowing = false;
                notifyAdDismissed();
            }

            @Override
            public void onInterstitialAdLoaded() {
                Logger.log("CustomInterstitialAd", "InterstitialAd is loaded. Ad id - " + currentAdId +
                        " Ad number - " + interstitialTier.name());
                logAdEvent(context, "interstitial_load");
                // This listener starts no countdown on load; showInterstitialAdWithCallback starts
                // it just before showing instead.
                interstitialCanLoad = false;
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adImpressionInfo) {
                Logger.log("CustomInterstitialAd", "InterstitialAd is show. Ad id - " + currentAdId +
                        " Ad number - " + interstitialTier.name());
                logAdEvent(context, "interstitial_show");
                trackAdImpression(context, adImpressionInfo);
                interstitialCanLoad = true;
                interstitialTier = AdTier.FIRST;
                adShowing = true;
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adImpressionInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adImpressionInfo) {
            }
        });

        interstitialAd.load();
        Logger.log("CustomInterstitialAd", "InterstitialAd requested.");
        logAdEvent(context, "interstitial_request");
    }

    /**
     * Shows the loaded interstitial if the countdown allows, reporting through callback.
     * notifyAdSkipped runs onStart and notifyAdDismissed runs onEnd, and both fire together
     * whenever nothing is shown. With showLoader, a non-cancelable full-screen dialog using
     * loaderLayout stays up for delayTime ms before the ad shows, and the request's own listener
     * stays in place. Without it, the listener is replaced so that close reports onStart and then
     * onEnd.
     */
    static void showInterstitialAd(final Activity context,
                                   boolean showLoader, int loaderLayout,
                                   int delayTime,
                                   AppDataUtils.AdEventListener callback) {
        adStateCallback = callback;
        // Each early exit fires onStart and then onEnd, so the callback receives the same end
        // event it would get after a real close.
        if (context == null) {
            Logger.log("CustomInterstitialAd", "InterstitialAd not show. Activity is null");
            notifyAdSkipped();
            notifyAdDismissed(); // Dismiss callback for skip/not ready
            return;
        }
        if (interstitialAd == null || !interstitialAd.isAdReady()) {
            Logger.log("CustomInterstitialAd", "InterstitialAd not show. Ad is not ready for show");
            notifyAdSkipped();
            notifyAdDismissed(); // Dismiss callback for not ready
            return;
        }
        // Goes ahead when timing is disabled or the countdown has finished. With timing disabled
        // it also marks the countdown done, so a following show is not blocked by an old false
        // value.
        if (interstitialNoTimer || interstitialTimerDone) {
            if (interstitialNoTimer) {
                interstitialTimerDone = true;
            }
        } else {
            // Refused while the countdown runs; for example, 12 s after a load with a 30 s
            // interval, interstitialTimerDone is still false. The no-timer flag is cleared on this
            // path too.
            Logger.log("CustomInterstitialAd", "InterstitialAd not show. Timer is running");
            notifyAdSkipped();
            notifyAdDismissed(); // Dismiss callback for skip
            interstitialNoTimer = false;
            return;
        }

        try {
            if (showLoader) {
                Dialog adShowDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
                adShowDialog.setContentView(loaderLayout);
                adShowDialog.setCancelable(false);
                adShowDialog.show();
                // Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, normally the main thread. The ad is attempted delayTime ms
                // after the dialog appears.
                new Handler().postDelayed(() -> {
                    showInterstitialInDialog(context, adShowDialog);
                }, delayTime);
            } else {
                // The listener set below replaces the one from the request, so close, click and
                // show are reported through it from here on.
                if (interstitialAd == null || !interstitialAd.isAdReady()) {
                    notifyAdSkipped();
                    notifyAdDismissed(); // Dismiss callback if ad is not ready
                } else {
                    interstitialAd.setAdListener(new ATInterstitialExListener() {
                        @Override
                        public void onInterstitialAdClose(ATAdInfo adImpressionInfo) {
                            Logger.log("CustomInterstitialAd", "InterstitialAd is close and timer will start when next ad is loaded.");
                            logAdEvent(context, "interstitial_close");
                            interstitialTimerDone = false;
                            adShowing = false;
                            // Close reports onStart and then onEnd to the callback, and the
                            // countdown stays blocked until the next load starts a new one.
                            notifyAdSkipped();
                            notifyAdDismissed(); // Dismiss callback after ad close
                        }

                        @Override
                        public void onInterstitialAdClicked(ATAdInfo adImpressionInfo) {
                            trackAdClick(context);
                            logAdEvent(context, "interstitial_click");
                        }

                        @Override
                        public void onInterstitialAdShow(ATAdInfo adImpressionInfo) {
                            Logger.log("CustomInterstitialAd", "InterstitialAd is show. Ad number - " +
                                    interstitialTier.name());
                            logAdEvent(context, "interstitial_show");
                            trackAdImpression(context, adImpressionInfo);
                            interstitialCanLoad = true;
                            interstitialTier = AdTier.FIRST;
                            adShowing = true;
                        }

                        // The following callbacks are intentionally left empty
                        @Override
                        public void onInterstitialAdLoaded() {
                        }

                        @Override
                        public void onInterstitialAdLoadFail(AdError adError) {
                        }

                        @Override
                        public void onInterstitialAdVideoStart(ATAdInfo adImpressionInfo) {
                        }

                        @Override
                        public void onInterstitialAdVideoEnd(ATAdInfo adImpressionInfo) {
                        }

                        @Override
                        public void onInterstitialAdVideoError(AdError adError) {
                        }

                        @Override
                        public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                        }

                        @Override
                        public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {

                        }
                    });
                    interstitialAd.show(context);
                }
            }
        } catch (Exception e) {
            // Any exception while building the dialog or showing the ad becomes onStart followed
            // by onEnd.
            notifyAdSkipped();
            notifyAdDismissed(); // Dismiss callback on exception
        }
        // Runs after the try on every path that passed the checks above, so a no-timer request
        // affects only one show call.
        interstitialNoTimer = false;
    }

    // Shows the interstitial and starts the timer on show; falls back to showInterstitialAd otherwise
    static void showInterstitialAdWithCallback(final Activity context,
                                               boolean showLoader, int loaderLayout,
                                               int delayTime, boolean allowAdSkip,
                                               AppDataUtils.AdEventListener callback) {
        // With allowAdSkip false this simply delegates to showInterstitialAd. Otherwise it checks
        // only interstitialTimerDone, ignoring interstitialNoTimer, and starts the countdown just
        // before showing a ready ad. The interval is therefore measured from this show rather than
        // from the load.
        if (allowAdSkip) {
            adStateCallback = callback;
            if (context == null) {
                Logger.log("CustomInterstitialAd", "InterstitialAd is not show. Activity is null");
                notifyAdSkipped();
                notifyAdDismissed();
                return;
            }
            if (!interstitialTimerDone) {
                Logger.log("CustomInterstitialAd", "InterstitialAd is not show. Timer is running");
                notifyAdSkipped();
                notifyAdDismissed();
                return;
            }
            if (interstitialAd != null && interstitialAd.isAdReady()) {
                // Starting the countdown here sets interstitialTimerDone to false at once, so
                // another call within interstitialIntervalMs is refused by the check above.
                startInterstitialTimer();
            }
            try {
                if (showLoader) {
                    Dialog adShowDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
                    adShowDialog.setContentView(loaderLayout);
                    adShowDialog.setCancelable(false);
                    adShowDialog.show();
                    new Handler().postDelayed(() -> {
                        showInterstitialThenDismiss(context, adShowDialog);
                    }, delayTime);
                } else {
                    if (interstitialAd == null || !interstitialAd.isAdReady()) {
                        // A missing or unready ad on the no-loader path reports only onError, not
                        // onStart or onEnd.
                        notifyAdFailed();
                    } else {
                        interstitialAd.setAdListener(new ATInterstitialExListener() {
                            @Override
                            public void onInterstitialAdClose(ATAdInfo adImpressionInfo) {
                                Logger.log("CustomInterstitialAd", "InterstitialAd is close.");
                                logAdEvent(context, "interstitial_close");
                                adShowing = false;
                                // Close reports onStart and then onEnd. interstitialTimerDone is
                                // left alone because the countdown already started before the
                                // show.
                                notifyAdSkipped();
                                notifyAdDismissed();
                            }

                            @Override
                            public void onInterstitialAdClicked(ATAdInfo adImpressionInfo) {
                                trackAdClick(context);
                                logAdEvent(context, "interstitial_click");
                            }

                            @Override
                            public void onInterstitialAdShow(ATAdInfo adImpressionInfo) {
                                Logger.log("CustomInterstitialAd", "InterstitialAd is show. Ad number - " +
                                        interstitialTier.name());
                                logAdEvent(context, "interstitial_show");
                                trackAdImpression(context, adImpressionInfo);
                                interstitialCanLoad = true;
                                interstitialTier = AdTier.FIRST;
                                adShowing = true;
                            }

                            // Empty callbacks
                            @Override
                            public void onInterstitialAdLoaded() {
                            }

                            @Override
                            public void onInterstitialAdLoadFail(AdError adError) {
                            }

                            @Override
                            public void onInterstitialAdVideoStart(ATAdInfo adImpressionInfo) {
                            }

                            @Override
                            public void onInterstitialAdVideoEnd(ATAdInfo adImpressionInfo) {
                            }

                            @Override
                            public void onInterstitialAdVideoError(AdError adError) {
                            }

                            @Override
                            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                            }

                            @Override
                            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {

                            }
                        });
                        interstitialAd.show(context);
                    }
                }
            } catch (Exception e) {
                notifyAdSkipped();
                notifyAdDismissed();
            }
        } else {
            showInterstitialAd(context, showLoader, loaderLayout, delayTime, callback);
        }
    }

    /**
     * Records an impression in several steps. It sends a fixed tracker token and a plain
     * AdImpression event. A revenue bundle follows when AdConfig enables it, adInfo is present and
     * the network firm id is not 2, the id that getNetworkName labels Admob. Finally it logs
     * network_ad_impression with the ad format. Null adInfo, which the Google banner passes, skips
     * the bundle and logs an empty format.
     */
    static void trackAdImpression(Activity activity, ATAdInfo adInfo) {
        AnalyticsTracker.trackEvent("lx1hhn");
        AnalyticsTracker.logEvent(activity, "AdImpression");
        if (AdConfig.isFirebaseAdRevenueEventEnabled() && adInfo != null && adInfo.getNetworkFirmId() != 2) {
            AnalyticsTracker.logEventWithBundle(activity, "ad_impression", buildImpressionBundle(adInfo));
        }
        if (adInfo != null) {
            AnalyticsTracker.logEventWithValue(activity, "network_ad_impression", adInfo.getFormat());
        } else {
            AnalyticsTracker.logEventWithValue(activity, "network_ad_impression", "");
        }
    }

    /**
     * Packs the network label, format, network placement id, publisher revenue and currency into
     * the ad_impression bundle. It is called only after trackAdImpression has checked that adInfo
     * is not null.
     */
    private static Bundle buildImpressionBundle(ATAdInfo adInfo) {
        Bundle params = new Bundle();
        params.putString("ad_platform", getNetworkName(adInfo.getNetworkFirmId()));
        params.putString("ad_format", adInfo.getFormat());
        params.putString("ad_unit_name", adInfo.getNetworkPlacementId());
        params.putDouble("value", adInfo.getPublisherRevenue());
        params.putString("currency", adInfo.getCurrency());
        return params;
    }

    /**
     * Counts a click with the same tracker and event logger used for impressions. Callers add
     * their own format-specific status event after it.
     */
    static void trackAdClick(Activity activity) {
        AnalyticsTracker.trackEvent("hhzqy6");
        AnalyticsTracker.logEvent(activity, "AdClick");
    }

    /**
     * Sends per-format status events such as interstitial_request or banner_fail, but only when
     * AdConfig enables them; both extra parameters are empty strings.
     */
    static void logAdEvent(Activity context, String adEvent) {
        if(AdConfig.isAdStatusEventEnabled()) {
            AnalyticsTracker.logEventWithParams(context, adEvent, "", "");
        }
    }

    /**
     *Interstitial Methods
     */

    static void startInterstitialTimer() {
        // Each call creates a new CountDownTimer of interstitialIntervalMs with 1-second ticks;
        // the timer is not stored. interstitialTimerDone stays false from now until onFinish,
        // which is 30000 ms later with the default interval.
        interstitialTimerDone = false;
        Logger.log("CustomInterstitialAd", "InterstitialAd timer start");
        CountDownTimer interstitialTimer = new CountDownTimer(interstitialIntervalMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Intentionally left empty - no action needed during timer ticks
            }

            @Override
            public void onFinish() {
                Logger.log("CustomInterstitialAd", "InterstitialAd timer done");
                interstitialTimerDone = true;
            }
        };
        interstitialTimer.start();
    }

    /**
     * Runs after the loader delay. If the ad is still ready, it reports onStart, shows the ad and
     * dismisses the dialog 500 ms later; onEnd then comes from the request listener's close
     * callback. If the ad is no longer ready, it dismisses the dialog and reports onStart and
     * onEnd at once.
     */
    private static void showInterstitialInDialog(Activity context, Dialog dialog) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            notifyAdSkipped();
            interstitialAd.show(context);
            new Handler().postDelayed(() -> {
                dismissDialogIfShowing(context, dialog);
            }, 500);
        } else {
            dismissDialogIfShowing(context, dialog);
            notifyAdSkipped();
            notifyAdDismissed(); // Dismiss callback if ad is not available
        }
    }

    // Helper method to safely dismiss dialog
    private static void dismissDialogIfShowing(Activity context, Dialog dialog) {
        // Skips the dismiss when the activity is finishing or destroyed, and swallows any
        // exception that dismiss() throws.
        if (!context.isFinishing() && !context.isDestroyed()) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.log("", "");
                }
            }
        }
    }

    /**
     * Loader path for showInterstitialAdWithCallback. A ready ad gets onStart, show() and a dialog
     * dismiss 500 ms later. If the ad is no longer ready, it reports onError and closes the dialog
     * after 1000 ms.
     */
    private static void showInterstitialThenDismiss(Activity context, Dialog dialog) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            notifyAdSkipped();
            interstitialAd.show(context);
            new Handler().postDelayed(() -> {
                dismissDialogAfterAd(context, dialog);
            }, 500);
        } else {
            notifyAdFailed();
            // Also dismiss the dialog in failure case
            new Handler().postDelayed(() -> {
                dismissDialogAfterDelay(context, dialog);
            }, 1000);
        }
    }

    // Helper methods for dialog dismissal timing
    private static void dismissDialogAfterAd(Activity context, Dialog dialog) {
        // Same guarded dismiss as dismissDialogIfShowing, used 500 ms after the ad is shown.
        if (!context.isFinishing() && !context.isDestroyed() && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.log("", "");
            }
        }
    }

    private static void dismissDialogAfterDelay(Activity context, Dialog dialog) {
        // Identical guarded dismiss, used 1000 ms after a failed show.
        if (!context.isFinishing() && !context.isDestroyed() && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.log("", "");
            }
        }
    }
    /**
     * Fires onEnd on the callback from the latest show call; does nothing when none was set.
     */
    private static void notifyAdDismissed() {
        if (adStateCallback != null) {
            adStateCallback.onEnd();
        }
    }
    /**
     * Fires the callback's onStart. The show paths call it right before showing as well as on
     * every skip.
     */
    private static void notifyAdSkipped() {
        if (adStateCallback != null) {
            adStateCallback.onStart();
        }
    }

    /**
     * Fires onError; only the not-ready paths of showInterstitialAdWithCallback call it.
     */
    private static void notifyAdFailed() {
        if (adStateCallback != null) {
            adStateCallback.onError();
        }
    }

    /**
     * Splash (app open) ad shown from the splash screen.
     */
    static void requestSplashAd(Activity context, String splashAdId, String splashAdId2, String splashAdId3) {
        // Loads the splash ad for splashTier with the same three-id chain as interstitials. Empty
        // ids recurse to the next tier, failures step from FIRST to SECOND to THIRD, and THIRD
        // resets to FIRST and stops. splashReady refuses a second load until the ad shows or
        // fails. This method never shows the ad itself.
        if (context == null || AdConfig.isPremiumUser() || !ConnectivityReceiver.isConnected()) {
            Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not requested. Either Premium User or no internet connection or activity is null");
            return;
        }

        if (!splashReady) {
            return;
        }
        // Claimed before the load. The empty-id branch frees it first so the recursive call is not
        // refused.
        splashReady = false;
        String adId = "";
        switch (splashTier) {
            case SECOND:
                adId = splashAdId2;
                break;
            case THIRD:
                adId = splashAdId3;
                break;
            default:
                adId = splashAdId;
        }

        if (adId == null || adId.isEmpty()) {
            Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is failed to load. Placement id is null or Empty. Ad number - " +
                    splashTier.name());
            splashReady = true;
            switch (splashTier) {
                case SECOND:
                    splashTier = AdTier.THIRD;
                    requestSplashAd(context, splashAdId, splashAdId2, splashAdId3);
                    break;
                case THIRD:
                    splashTier = AdTier.FIRST;
                    break;
                default:
                    splashTier = AdTier.SECOND;
                    requestSplashAd(context, splashAdId, splashAdId2, splashAdId3);
                    break;
            }
            return;
        }

        String currentAdId = adId;
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is loaded.  Ad id - " + currentAdId +
                        " Ad Number - " + splashTier.name());
                logAdEvent(context, "app_open_splash_load");
                // Stays false after loading so a later request cannot replace the waiting ad.
                // Unlike the interstitial, the tier resets on load.
                splashReady = false;
                splashTier = AdTier.FIRST;
            }

            @Override
            public void onAdClick(ATAdInfo adInfo) {
                trackAdClick(context);
                logAdEvent(context, "app_open_splash_click");
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
                adShowing = false;
                logAdEvent(context, "app_open_splash_close");
            }

            @Override
            public void onAdShow(ATAdInfo adInfo) {
                Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is show. Ad id - " + currentAdId +
                        " Ad number - " + splashTier.name());
                logAdEvent(context, "app_open_splash_show");
                trackAdImpression(context, adInfo);
                // A shown splash reopens requestSplashAd for the next load.
                splashReady = true;
                splashTier = AdTier.FIRST;
                adShowing = true;
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is failed to load. Error - " + adError +
                        " Ad id - " + currentAdId + " Ad number - " + splashTier.name());
                logAdEvent(context, "app_open_splash_fail");
                // Same stepping as the interstitial: the first two failures retry at once, and the
                // third resets to FIRST and stops.
                splashReady = true;
                switch (splashTier) {
                    case SECOND:
                        splashTier = AdTier.THIRD;
                        requestSplashAd(context, splashAdId, splashAdId2, splashAdId3);
                        break;
                    case THIRD:
                        splashTier = AdTier.FIRST;
                        break;
                    default:
                        splashTier = AdTier.SECOND;
                        requestSplashAd(context, splashAdId, splashAdId2, splashAdId3);
                        break;
                }
            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {
            }
        };
        // 5000 is passed as the SDK's fetch timeout. The splash ad is created with this activity,
        // while the app-open manager uses the Application.
        splashAd = new ATSplashAd(context, adId, listener, 5000);
        splashAd.loadAd();
        Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) requested.");
        logAdEvent(context, "app_open_splash_request");
    }

    /**
     * Shows a loaded splash in adContainer for non-premium users. If the ad is missing or not
     * ready, only a log line results and no callback fires.
     */
    static void showSplashAd(Activity context, LinearLayout adContainer) {
        if (context != null && !AdConfig.isPremiumUser()) {
            if (splashAd != null && splashAd.isAdReady()) {
                splashAd.show(context, adContainer);
                return;
            }
        }
        Logger.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not show. Ad is not ready for show");
    }

    /**
     * Offers an app-open ad when the app returns to the foreground. It follows the current
     * activity through Application activity callbacks and receives process lifecycle events. On
     * ON_START it checks premium status, the placement's show flag and keepActivities, then passes
     * to showAppOpenIfAllowed. Its own AppOpenTier chain walks AdConfig's three app-open ids, and
     * each dismissed ad triggers the next preload.
     */
    static class AppOpenManagerTopOn implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

        /**
         * Static, so every manager instance shares it. It is true from the ad's onAdShow until its
         * onAdDismiss and blocks a second show in between.
         */
        private static boolean appOpenShown;
        /**
         * Holds activity simple names, compared against getSimpleName() of the current activity; a
         * null list excludes no activity.
         */
        ArrayList keepActivities; //App open keep Activities
        private final Application application;
        /**
         * Set on every start and resume, and cleared when any activity is destroyed, so it can be
         * null while the app is still open. It hosts the loading dialog and the ad and serves as
         * the context for status events.
         */
        private Activity currentActivity;
        /**
         * Only passed to AdConfig.isAdShowEnabled. The ids that are loaded come from AdConfig's
         * app-open fields, not from this value.
         */
        String placementId;
        /**
         * Layout for the full-screen loading dialog shown behind the ad.
         */
        int layoutId;
        /**
         * Per-instance fallback step, advanced by onNoAdError and reset to FIRST on a successful
         * load.
         */
        AppOpenTier tier = AppOpenTier.FIRST;
        ATSplashAd appOpenAd;
        /**
         * Created in showAppOpenAd and dismissed in onAdDismiss.
         */
        Dialog loadingDialog;

        /**
         * Registers for activity callbacks and the process lifecycle as soon as it is built.
         * Adding the process observer after launch still delivers ON_CREATE, because the lifecycle
         * registry replays the states already reached.
         */
        public AppOpenManagerTopOn(Application application, String placementId, int layoutId, ArrayList keepActivities) {
            this.application = application;
            this.keepActivities = keepActivities;
            this.layoutId = layoutId;
            this.placementId = placementId;
            application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }

        /**
         * On the process's ON_START, the ad is offered only to non-premium users whose placement
         * is enabled. When keepActivities is set, a current activity must be known and its simple
         * name must not be listed; for example, a list holding "SplashActivity" blocks the ad
         * while that screen is in front. ON_CREATE loads the ad ids for non-premium users.
         */
        @Override
        public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
            // Handle lifecycle events directly since we're using LifecycleEventObserver
            if (event.equals(Lifecycle.Event.ON_START)) {
                // App has come to foreground - show ad if conditions are met
                if (!AdConfig.isPremiumUser()) {
                    if(AdConfig.isAdShowEnabled(placementId)) {
                        if (keepActivities == null) {
                            showAppOpenIfAllowed();
                        } else {
                            if (currentActivity != null) {
                                String activityName = currentActivity.getClass().getSimpleName();
                                if ((keepActivities!= null && !keepActivities.contains(activityName))) {
                                    showAppOpenIfAllowed();
                                } else {
                                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. from keepActivities");
                                }
                            } else {
                                Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. Current activity is null");
                            }
                        }
                    } else {
                        Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. ShowAd flag is false");
                    }

                } else {
                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. Premium User");
                }
            }
            else if (event.equals(Lifecycle.Event.ON_CREATE)) {
                if (!AdConfig.isPremiumUser()) {
                    AdConfig.loadAdIds();
                }
            }
        }


        /**
         * Shows only when no other full-screen ad is up, no app-open ad is already showing and the
         * ad has not been removed. disableAppOpenAd acts as a one-shot skip: a true value blocks
         * this attempt and is then cleared, so the next foreground can show again.
         */
        void showAppOpenIfAllowed() {
            if (!adShowing) {
                if (!appOpenShown) {
                    if (!AdConfig.removeAppOpenAd) {
                        if (!AdConfig.disableAppOpenAd){
                            showAppOpenAd();
                        }
                        else {
                            AdConfig.disableAppOpenAd = false;
                            Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. Disable AppOpenAd");
                        }
                    } else {
                        Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. Remove AppOpenAd");
                    }
                } else {
                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. Ad already show");
                }
            }else{
                Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not show. Interstitial is showing");

            }
        }

        /**
         * Loads an app-open ad for the current tier unless the device is offline or an ad is
         * already ready. Failures step from FIRST to SECOND to THIRD with immediate retries, and
         * THIRD resets to FIRST without retrying. A dismissed ad calls this method again to
         * preload the next one.
         */
        public void requestAppOpenAd() {
            if (!ConnectivityReceiver.isConnected()) {
                Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) not requested. No internet connection");
                return;
            }

            // Check if ad is already loaded and ready
            if (isAppOpenReady()) {
                return;
            }

            String adId = "";
            switch (tier) {
                case FIRST:
                    adId = AdConfig.appOpenAdId1;
                    break;
                case SECOND:
                    adId = AdConfig.appOpenAdId2;
                    break;
                case THIRD:
                    adId = AdConfig.appOpenAdId3;
                    break;
            }

            String finalAdId = adId;
            ATSplashExListener listener = new ATSplashExListener() {
                @Override
                public void onAdLoaded(boolean isTimeout) {
                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) is loaded. Ad id - " + finalAdId + " Ad number - " + tier.name());
                    logAdEvent(currentActivity, "app_open_load");
                    // A successful load restarts the chain at FIRST for the next request.
                    tier = AppOpenTier.FIRST;
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) is failed to load. Error - " + adError + " Ad id - " + finalAdId + " Ad number - " + tier.name());
                    logAdEvent(currentActivity, "app_open_fail");

                    switch (tier) {
                        case FIRST:
                            tier = AppOpenTier.SECOND;
                            requestAppOpenAd();
                            break;
                        case SECOND:
                            tier = AppOpenTier.THIRD;
                            requestAppOpenAd();
                            break;
                        case THIRD:
                            tier = AppOpenTier.FIRST;
                            // All retries exhausted, don't retry further
                            break;
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                }

                @Override
                public void onAdShow(ATAdInfo adInfo) {
                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) is show. Ad id - " + finalAdId + " Ad number - " + tier.name());
                    // Set here rather than in showAppOpenAd, so a show call that never reaches
                    // onAdShow leaves the flag false.
                    appOpenShown = true;
                    logAdEvent(currentActivity, "app_open_show");
                    trackAdImpression(currentActivity, adInfo);
                }

                @Override
                public void onAdClick(ATAdInfo adInfo) {
                    trackAdClick(currentActivity);
                    logAdEvent(currentActivity, "app_open_click");
                }

                @Override
                public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
                    Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) Close.");
                    logAdEvent(currentActivity, "app_open_close");
                    // Clears the shared flag, removes the loading dialog behind the ad and
                    // preloads the next ad right away.
                    appOpenShown = false;

                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.log("", "");
                    }

                    requestAppOpenAd();
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {

                }
            };

            // Create and load the AppOpen ad
            appOpenAd = new ATSplashAd(application, adId, listener);
            // The ad was built with the Application rather than an activity, so loading does not
            // depend on currentActivity.
            appOpenAd.loadAd();
            Logger.log("CustomAppOpenAd(App)", "AppOpenAd(App) requested.");
            logAdEvent(currentActivity, "app_open_request");
        }

        /**
         * Ready means an ad object exists and the SDK reports it can be shown.
         */
        public boolean isAppOpenReady() {
            return appOpenAd != null && appOpenAd.isAdReady();
        }

        /**
         * When an ad is ready and none is showing, covers the current activity with the loading
         * dialog and shows the ad into a new, empty LinearLayout. Otherwise it requests an ad
         * instead, so a foreground without a loaded ad only starts loading. Exceptions are logged
         * and dropped.
         */
        public void showAppOpenAd() {
            if (!appOpenShown && isAppOpenReady()) {
                try {
                    // With no current activity, or one that is finishing, nothing is shown and no
                    // new load starts.
                    if (currentActivity != null && !currentActivity.isFinishing()) {
                        // Show loading dialog
                        loadingDialog = new Dialog(currentActivity, android.R.style.Theme_Black_NoTitleBar);
                        loadingDialog.setContentView(layoutId);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();

                        // The splash ad is shown with an empty container
                        LinearLayout adContainer = new LinearLayout(application);

                        // Show the ad with the container
                        appOpenAd.show(currentActivity, adContainer);
                    }
                } catch (Exception e) {
                    Logger.log("", "");
                }
            } else {
                requestAppOpenAd();
            }
        }

        /**
         * ActivityLifecycleCallback methods.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Start and resume both record the activity that is now in front.
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Any destroyed activity clears the reference, even one that is not the current
            // activity.
            currentActivity = null;
        }

        /**
         * Separate from AdTier and used only by this manager's fallback chain.
         */
        public enum AppOpenTier {
            FIRST, SECOND, THIRD
        }
    }

    /**
     * Receives the prepared callback of videos built by createVideoView and takes no action.
     */
    private static void onVideoPrepared(MediaPlayer mediaPlayer) {

    }
    /**
     * Reward video for all Activity.
     */
    static void requestRewardAd(final Activity context, String rewardAdId,
                                String rewardAdId2, String rewardAdId3, AppDataUtils.InterstitialCallback adCallback){
        // Loads a rewarded video for rewardTier and shows it as soon as it loads, reporting
        // through adCallback. onAdLoaded fires on load, and onInterstitialShown(true or false)
        // fires on close depending on whether the reward fired. onInterstitialFailed fires when
        // the request is refused or the third tier fails.
        if (context == null ||
                AdConfig.isPremiumUser() ||
                !ConnectivityReceiver.isConnected()) {
            Logger.log("CustomRewardAd", "RewardAd not requested." +
                    " Either Premium User or no internet connection or activity is null or showAd flag is false");
            if (adCallback != null) {
                adCallback.onInterstitialFailed();
            }
            return;
        }
        String adId = "";

        switch (rewardTier) {
            case FIRST:
                // Null ids become empty strings and are requested as they are; only load failures
                // advance the tier.
                adId = rewardAdId != null ? rewardAdId : "";
                break;
            case SECOND:
                adId = rewardAdId2 != null ? rewardAdId2 : "";
                break;
            case THIRD:
                adId = rewardAdId3 != null ? rewardAdId3 : "";
        }

        String finalAdId = adId;
            rewardVideoAd = new ATRewardVideoAd(context, adId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
                @Override
                public void onReward(ATAdInfo adInfo) {
                    // Only records the reward; the result is reported when the ad closes.
                    rewardGranted = true;
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    // Video playback started - no action needed
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                    // Video playback ended - no action needed
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                    // Video playback failed - no action needed
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    Logger.log("CustomRewardAd", "RewardAd is close");
                    // The impression is recorded here, on close, using the close callback's
                    // adInfo.
                    trackAdImpression(context, adInfo);
                    logAdEvent(context, "reward_close");
                    adShowing = false;
                    // Notify user of reward status when ad is closed
                    if (rewardGranted) {
                        if (adCallback != null) {
                            adCallback.onInterstitialShown(true);
                        }
                        rewardGranted = false;
                    }else {
                        if (adCallback != null) {
                            adCallback.onInterstitialShown(false);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Logger.log("CustomRewardAd", "RewardAd is loaded. " +
                            "Ad id - " + finalAdId + " Ad number - " + rewardTier.name());
                    logAdEvent(context, "reward_load");
                    
                    // Notify about successful ad load
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                    
                    // The ad is shown straight from the load callback, so callers make no separate
                    // show call. adShowing is set before show() so the app-open manager stays off.
                    if (rewardVideoAd.isAdReady()) {
                            adShowing = true;
                            rewardVideoAd.show(context);
                    }
                    rewardTier = AdTier.FIRST;
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Logger.log("CustomRewardAd", "RewardAd is failed to load. Error - " + adError +
                            " Ad id - " + finalAdId + " Ad number - " + rewardTier.name());
                    logAdEvent(context, "reward_fail");
                    // Failures at FIRST and SECOND retry at once without notifying; only the third
                    // failure reaches onInterstitialFailed.
                    switch (rewardTier) {
                        // First Reward Ad Failed. Try Second Reward Ad
                        case FIRST:
                            rewardTier = AdTier.SECOND;
                            requestRewardAd(context, rewardAdId, rewardAdId2, rewardAdId3, adCallback);
                            break;
                        // Second Reward Ad Failed. Try Third Reward Ad
                        case SECOND:
                            rewardTier = AdTier.THIRD;
                            requestRewardAd(context, rewardAdId, rewardAdId2, rewardAdId3, adCallback);
                            break;
                        // Third Reward Ad Failed. Reset and try First Reward Ad next time
                        case THIRD:
                            rewardTier = AdTier.FIRST;
                            // Notify callback of final failure
                            if (adCallback != null) {
                                adCallback.onInterstitialFailed();
                            }
                            break;
                    }
                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
                    // Again video playback started - no action needed
                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
                    // Again video playback ended - no action needed
                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
                    // Again video playback failed - no action needed
                }

                @Override
                public void onAgainReward(ATAdInfo adInfo) {
                }

                @Override
                public void onAgainRewardFailed(ATAdInfo adInfo) {
                }

                @Override
                public void onRewardFailed(ATAdInfo adInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                    trackAdClick(context);
                    logAdEvent(context, "reward_click");
                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
                    // User clicked on this reward ad again- no action needed
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {

                }
            });
        rewardVideoAd.load();
            Logger.log("CustomRewardAd", "RewardAd is requested");
            logAdEvent(context, "reward_request");
    }

    /**
     * Forces the chain back to FIRST before requesting. A retry that a refusal ended partway, for
     * example by going offline at SECOND, would otherwise start the next request at the second id.
     */
    static void resetAndRequestRewardAd(final Activity context, String rewardAdId,
                                        String rewardAdId2, String rewardAdId3, AppDataUtils.InterstitialCallback adCallback) {
        rewardTier = AdTier.FIRST;
        requestRewardAd(context, rewardAdId, rewardAdId2, rewardAdId3, adCallback);
    }

    /**
     * TopOn Banner for all Activity.
     */
    static void requestBannerAd(final Activity context, final ViewGroup adContainer,
                                View loadingPlaceholder, String bannerAdId,
                                String bannerAdId2, String bannerAdId3,
                                AppDataUtils.BannerSize bannerSize,
                                AppDataUtils.BannerCallback bannerCallback) {
        // Loads an AnyThink banner for bannerTier, adds it to adContainer on load and hides
        // loadingPlaceholder. Refused requests and a third-tier failure go to showBannerFallback.
        // The banner is sized from the screen width before loading.
        if (context == null || AdConfig.isPremiumUser() ||
                !ConnectivityReceiver.isConnected() ||
                adContainer == null) {
            Logger.log("CustomBannerAd", "BannerAd not requested." +
                    " Either Premium User or no internet connection or activity is null " +
                    "or adContainer is null or showAd flag is false");
            // A refused request goes straight to the custom fallback without touching the tier.
            showBannerFallback(context, adContainer, loadingPlaceholder, bannerSize, bannerCallback);
            return;
        }

        String adId = "";
        // A null id leaves the empty default in place, and that empty id is still requested.
        switch (bannerTier) {
            case SECOND:
                if (bannerAdId2 != null) {
                    adId = bannerAdId2;
                }
                break;
            case THIRD:
                if (bannerAdId3 != null) {
                    adId = bannerAdId3;
                }
                break;
            default:
                if (bannerAdId != null) {
                    adId = bannerAdId;
                }
                break;
        }

        // A new view is created for each attempt, retries included, so only the view that actually
        // loads is added to the container.
        ATBannerView bannerView = new ATBannerView(context);
        bannerView.setPlacementId(adId);
        String finalAdId = adId;
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Logger.log("CustomBannerAd", "BannerAd is loaded. Ad id - " + finalAdId +
                        " Ad number - " + bannerTier.name());
                logAdEvent(context, "banner_load");
                // The container is cleared before the new banner is added, so only one banner view
                // sits in it.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(bannerView);
                if (loadingPlaceholder != null) {
                    loadingPlaceholder.setVisibility(View.GONE);
                }
                bannerTier = AdTier.FIRST;
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
                trackAdClick(context);
                logAdEvent(context, "banner_click");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger.log("CustomBannerAd", "BannerAd is failed to load. Error - " + adError +
                        " Ad id - " + finalAdId + " Ad number - " + bannerTier.name());
                logAdEvent(context, "banner_fail");
                // The first two failures retry at once through a new requestBannerAd call, which
                // checks connectivity again and may fall back. The third failure resets to FIRST
                // and shows the custom banner.
                switch (bannerTier) {
                    case SECOND:
                        bannerTier = AdTier.THIRD;
                        requestBannerAd(context, adContainer, loadingPlaceholder,
                                bannerAdId, bannerAdId2, bannerAdId3, bannerSize, bannerCallback);
                        break;
                    case THIRD:
                        bannerTier = AdTier.FIRST;
                        showBannerFallback(context, adContainer, loadingPlaceholder, bannerSize, bannerCallback);
                        break;
                    default:
                        bannerTier = AdTier.SECOND;
                        requestBannerAd(context, adContainer, loadingPlaceholder,
                                bannerAdId, bannerAdId2, bannerAdId3, bannerSize, bannerCallback);
                        break;
                }
            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {
                // The placeholder is hidden both on load and on show.
                Logger.log("CustomBannerAd", "BannerAd is show. Ad id - " + finalAdId +
                        " Ad number - " + bannerTier.name());
                trackAdImpression(context, adInfo);
                logAdEvent(context, "banner_show");
                if (loadingPlaceholder != null) {
                    loadingPlaceholder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
            }

            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adNetworkConfirmInfo) {
            }
        });

        Map<String, Object> localExtra = new HashMap<>();
        // The size comes from the screen width in pixels. LARGE_BANNER uses width / 3.2,
        // MEDIUM_RECTANGLE width / 1.2 and the default width / 6.4; at 1080 px wide these give
        // heights of 337, 900 and 168 px. INLINE sets no fixed size and requests adaptive type 1.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        switch (bannerSize) {
            case LARGE_BANNER: {
                int heightPixels = (int) (widthPixels / 3.2f);
                localExtra.put("key_width", widthPixels);
                localExtra.put("key_height", heightPixels);
                localExtra.put("adaptive_type", 0);
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, heightPixels));
                break;
            }
            case MEDIUM_RECTANGLE: {
                int heightPixels = (int) (widthPixels / 1.2f);
                localExtra.put("key_width", widthPixels);
                localExtra.put("key_height", heightPixels);
                localExtra.put("adaptive_type", 0);
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, heightPixels));
                break;
            }
            case INLINE: {
                localExtra.put("adaptive_type", 1);
                break;
            }
            default: {
                int heightPixels = (int) (widthPixels / 6.4f);
                localExtra.put("key_width", widthPixels);
                localExtra.put("key_height", heightPixels);
                localExtra.put("adaptive_type", 0);
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, heightPixels));
                break;
            }
        }
        // These two keys are added after the switch, so every size gets them, INLINE included.
        localExtra.put("adaptive_orientation", 0);
        localExtra.put("adaptive_width", widthPixels);
        bannerView.setLocalExtra(localExtra);
        // Loads only after the listener and the local extras are in place.
        bannerView.loadAd();
        Logger.log("CustomBannerAd", "BannerAd requested.");
        logAdEvent(context, "banner_request");
    }

    /**
     * Fires onBannerClosed, draws the app's custom banner with the requested size into the
     * container, and hides the loading view.
     */
    static void showBannerFallback(final Activity context,
                                   final ViewGroup adContainerBanner,
                                   View loadingLayoutShow,
                                   AppDataUtils.BannerSize bannerSize,
                                   AppDataUtils.BannerCallback bannerCallback) {
        if (bannerCallback != null) {
            bannerCallback.onBannerClosed();
        }
        AdViewHelper.showCustomBanner(context, adContainerBanner, bannerSize);
        if (loadingLayoutShow != null) {
            loadingLayoutShow.setVisibility(View.GONE);
        }
    }

    /**
     * Google Banner for all Activity.
     */
    static void requestGoogleBannerAd(final Activity context, final ViewGroup adContainer,
                                      View loadingPlaceholder, String bannerAdId,
                                      String bannerAdId2, String bannerAdId3,
                                      AppDataUtils.BannerSize bannerSize, boolean showFallback,
                                      AppDataUtils.BannerCallback bannerCallback) {
        // Google Mobile Ads banner with the same three-id chain, tracked in googleBannerTier.
        // LARGE_BANNER and MEDIUM_RECTANGLE use fixed sizes. COLLAPSIBLE gets an anchored adaptive
        // size plus the collapsible extra, INLINE an inline adaptive size, and the default an
        // anchored adaptive size, all based on the screen width in dp. showFallback decides
        // whether a refusal or a third failure draws the custom banner.
        if (context == null || AdConfig.isPremiumUser() ||
                !ConnectivityReceiver.isConnected() ||
                adContainer == null) {
            Logger.log("CustomBannerAd", "BannerAd(Google) not requested." +
                    " Either Premium User or no internet connection or activity is null " +
                    "or adContainer is null or showAd flag is false");
            showGoogleBannerFallback(context, adContainer, loadingPlaceholder, bannerSize, showFallback, bannerCallback);
            return;
        }


        String adId = "";
        switch(googleBannerTier){
            case FIRST:
                adId = bannerAdId != null ? bannerAdId : "";
                break;
            case SECOND:
                adId = bannerAdId2 != null ? bannerAdId2 : "";
                break;
            case THIRD:
                adId = bannerAdId3 != null ? bannerAdId3 : "";
        }

        AdSize adSize = null;
        AdRequest adRequest= null;
                switch (bannerSize) {
                    case LARGE_BANNER:
                        adSize = AdSize.LARGE_BANNER;
                        adRequest = new AdRequest.Builder().build();
                        break;

                    case MEDIUM_RECTANGLE:
                        adSize = AdSize.MEDIUM_RECTANGLE;
                        adRequest = new AdRequest.Builder().build();
                        break;

                    case COLLAPSIBLE:
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AppDataUtils.getScreenWidthDp(context));
                        Bundle extras = new Bundle();
                        // COLLAPSIBLE is the only size that changes the request: it adds "bottom"
                        // as an AdMob network extra.
                        extras.putString("collapsible", "bottom");
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        break;

                    case INLINE:
                        adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, AppDataUtils.getScreenWidthDp(context));
                        adRequest = new AdRequest.Builder().build();

                        break;

                    default:
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AppDataUtils.getScreenWidthDp(context));
                        adRequest = new AdRequest.Builder().build();
                        break;
            }

        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adId);
        adView.loadAd(adRequest);
        String finalAdId = adId;
        adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        trackAdClick(context);
                        logAdEvent(context, "banner_click");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Logger.log("CustomBannerAd", "BannerAd(Google) is failed to load. Error - " + adError +
                                " Ad id - " + finalAdId + " Ad number - " + googleBannerTier.name());
                        logAdEvent(context, "banner_fail");
                        switch (googleBannerTier) {
                            case FIRST:
                                googleBannerTier = AdTier.SECOND;
                                requestGoogleBannerAd(context, adContainer, loadingPlaceholder,
                                        bannerAdId, bannerAdId2, bannerAdId3, bannerSize, showFallback, bannerCallback);
                                break;
                            case SECOND:
                                googleBannerTier = AdTier.THIRD;
                                requestGoogleBannerAd(context, adContainer, loadingPlaceholder,
                                        bannerAdId, bannerAdId2, bannerAdId3, bannerSize, showFallback, bannerCallback);
                                break;
                            case THIRD:
                                googleBannerTier = AdTier.FIRST;
                                showGoogleBannerFallback(context, adContainer, loadingPlaceholder,
                                        bannerSize, showFallback, bannerCallback);
                                break;
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger.log("CustomBannerAd", "BannerAd(Google) is show. Ad id - " + finalAdId +
                                " Ad number - " + googleBannerTier.name());
                        // This network supplies no ATAdInfo, so null is passed; the revenue bundle
                        // is skipped and network_ad_impression gets an empty value.
                        trackAdImpression(context, null);
                        logAdEvent(context,"banner_show");

                        if (loadingPlaceholder != null) {
                            loadingPlaceholder.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Logger.log("CustomBannerAd", "BannerAd(Google) is loaded. Ad id - " + finalAdId +
                                " Ad number - " + googleBannerTier.name());
                        logAdEvent(context,"banner_load");
                        // On load the container is cleared and the AdView added, then the chain
                        // resets to FIRST.
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.addView(adView);
                        if (loadingPlaceholder != null) {
                            loadingPlaceholder.setVisibility(View.GONE);
                        }
                        googleBannerTier = AdTier.FIRST;
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdSwipeGestureClicked() {
                        super.onAdSwipeGestureClicked();
                    }
                });
        Logger.log("CustomBannerAd", "BannerAd(Google) Requested.");
        logAdEvent(context, "banner_request");
    }

    /**
     * Fires onBannerClosed, draws the custom banner only when showFallback is true, and hides the
     * loading view.
     */
    static void showGoogleBannerFallback(final Activity context,
                                          final ViewGroup adContainerBanner,
                                          View loadingLayoutShow,
                                          AppDataUtils.BannerSize bannerSize,
                                          boolean showFallback,
                                          AppDataUtils.BannerCallback bannerCallback) {
        if (bannerCallback != null) {
            bannerCallback.onBannerClosed();
        }
        if(showFallback) {
            AdViewHelper.showCustomBanner(context, adContainerBanner, bannerSize);
        }
        if (loadingLayoutShow != null) {
            loadingLayoutShow.setVisibility(View.GONE);
        }
    }

    /**
     * Custom Big Native Ad Method
     */
    static void requestNativeAd(final Activity context, final ViewGroup adContainerBig,
                                View loadingLayout, String bigNativeAdId, String bigNativeAdId2,
                                String bigNativeAdId3, int layoutResId,
                                boolean showFallback,
                                AppDataUtils.NativeAdCallback bannerCallback){
        // Loads an AnyThink native ad into adContainerBig. On load it adds a new ATNativeAdView,
        // then either lets the SDK render an express ad or inflates layoutResId and binds the
        // material through bindNativeAdViews before prepare. A refusal, an exception while
        // requesting, a null ad or the third failure goes to showCustomNativeFallback with the
        // caller's showFallback.
        if (context == null || AdConfig.isPremiumUser() ||
                !ConnectivityReceiver.isConnected() || adContainerBig == null) {
            Logger.log("CustomNativeAd", "NativeAd not requested." +
                    " Either Premium User or no internet connection or activity is null " +
                    "or adContainer is null or showKey is null/empty/notGoogle");
            showCustomNativeFallback(context, layoutResId, adContainerBig, showFallback, loadingLayout, bannerCallback);
            return;
        }

        String adId = "";
        switch(nativeTier){
            case FIRST:
                adId = bigNativeAdId != null ? bigNativeAdId : "";
                break;
            case SECOND:
                adId = bigNativeAdId2 != null ? bigNativeAdId2 : "";
                break;
            case THIRD:
                adId = bigNativeAdId3 != null ? bigNativeAdId3 : "";
        }

       String currentAdId = adId;

    try {
        // Building the loader and making the request both happen inside the try, so an exception
        // there falls back to the custom native layout instead of propagating.
        nativeLoader = new ATNative(context, currentAdId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // A null ad from the loader is not retried; it goes to the custom fallback.
                NativeAd nativeAdInstance = nativeLoader.getNativeAd();
                if (nativeAdInstance != null) {
                    Logger.log("CustomNativeAd", "NativeAd is loaded. " +
                            " Ad id - " + currentAdId + " Ad number - " + nativeTier.name());
                    logAdEvent(context, "native_load");
                    if (bannerCallback != null) {
                        bannerCallback.onAdLoaded();
                    }
                    // The SDK view is attached to the container before rendering, and the loading
                    // view is hidden once the container holds it.
                    ATNativeAdView adView = new ATNativeAdView(context);

                    adContainerBig.removeAllViews();
                    adContainerBig.setVisibility(View.VISIBLE);
                    adContainerBig.addView(adView);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    nativeAd = nativeAdInstance;
                    nativeAd.setNativeEventListener(new ATNativeEventListener() {
                        @Override
                        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                            Logger.log("CustomNativeAd", "NativeAd is show. " +
                                    " Ad id - " + currentAdId + " Ad number - " + nativeTier.name());
                            trackAdImpression(context, adInfo);
                            logAdEvent(context, "native_show");
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                            trackAdClick(context);
                            logAdEvent(context, "native_click");
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                            // Video advertisements began playing.
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                            // The progress of the video advertisement has been updated.
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                            // Video ad play finished.
                        }

                    });
                    // Closing through the ad's own close button removes only the ad view from its
                    // parent; the container stays visible and no callback fires.
                    nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
                            // ATNativeAdView is the target view to close
                            if (nativeAdView.getParent() != null) {
                                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                            }
                        }

                    });

                    boolean nativeExpress = nativeAd.isNativeExpress();
                    ATNativePrepareInfo nativePrepareInfo = null;
                    // Express ads render their own layout, so renderAdContainer gets no content
                    // view and prepare gets null prepare info. Self-rendered ads need the inflated
                    // layout and the binding done in bindNativeAdViews.
                    if (nativeExpress) {
                        nativeAd.renderAdContainer(adView, null);
                    } else {
                        nativePrepareInfo = new ATNativePrepareInfo();
                        //build ad view
                        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);

                        bindNativeAdViews(context, nativeAd.getAdMaterial(), contentView, nativePrepareInfo);

                        nativeAd.renderAdContainer(adView, contentView);
                    }
                    nativeAd.prepare(adView, nativePrepareInfo);

                } else {
                    Logger.log("CustomNativeAd", "NativeAd is null. Show Custom Native Ad");
                    showCustomNativeFallback(context, layoutResId, adContainerBig, showFallback, loadingLayout, bannerCallback);
                }
                // Any delivered load, even one with a null ad, restarts the chain at FIRST.
                nativeTier = AdTier.FIRST;
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Logger.log("CustomNativeAd", "NativeAd is failed to load. Error - " + adError.getFullErrorInfo() +
                        " Ad id - " + currentAdId + " Ad number - " + nativeTier.name());
                logAdEvent(context, "native_fail");

                // FIRST and SECOND failures retry with the next id at once; THIRD resets to FIRST
                // and draws the fallback.
                switch (nativeTier) {
                    case FIRST:
                        nativeTier = AdTier.SECOND;
                        requestNativeAd(context, adContainerBig, loadingLayout,
                                bigNativeAdId, bigNativeAdId2, bigNativeAdId3, layoutResId, showFallback, bannerCallback);
                        break;
                    case SECOND:
                        nativeTier = AdTier.THIRD;
                        requestNativeAd(context, adContainerBig, loadingLayout,
                                bigNativeAdId, bigNativeAdId2, bigNativeAdId3, layoutResId, showFallback, bannerCallback);
                        break;
                    case THIRD:
                        nativeTier = AdTier.FIRST;
                        showCustomNativeFallback(context, layoutResId, adContainerBig, showFallback, loadingLayout, bannerCallback);
                        break;
                }
            }
        });
        nativeLoader.makeAdRequest();
        Logger.log("CustomNativeAd", "NativeAd requested.");
        logAdEvent(context, "native_request");
    }catch (Exception e){
        // An exception thrown while creating the loader or requesting is treated like a final
        // failure, but the tier is left unchanged.
        Logger.log("CustomNativeAd", "NativeAd In catch block");
        showCustomNativeFallback(context, layoutResId, adContainerBig, showFallback, loadingLayout, bannerCallback);
    }
    }

    /**
     * Custom Native Ad Method
     */
    static void showCustomNativeFallback(final Activity context, int layoutId,
                                          final ViewGroup adContainerBig,
                                          boolean showFallback,
                                          View loadingLayout,
                               AppDataUtils.NativeAdCallback adCallback) {
        // Fires onNativeAdClosed, inflates the app's custom native layout only when showFallback
        // is false, and hides the loading view. Every call from the recycler path passes false, so
        // that path always draws the custom layout.
        if (adCallback != null) {
            adCallback.onNativeAdClosed();
        }
        if(!showFallback) {
            AdViewHelper.showCustomNativeAd(context, layoutId, adContainerBig);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Custom recycler view Native Ad Method
     */
    static void requestRecyclerNativeAd(final Activity context, final ViewGroup adRecycleNativeLayout,
                                        View recycleLoadingView, String recycleNativeAdIds,
                                        String recycleNativeAdIds2, String recycleNativeAdIds3, int recycleNativeLayout,
                                        List adapterList , int position,
                                        AppDataUtils.NativeAdCallback nativeAdCallback){

        // Fills one list slot with a native ad, using adapterList as a per-position record. A null
        // entry means the slot already failed, an ATNativeAdView means it is already filled, and
        // any other value means a request is needed. Success swaps the entry for the new view,
        // while a null ad or a third failure swaps it for null, so later binds of the same
        // position return early.
        if (context == null || AdConfig.isPremiumUser() ||
                !ConnectivityReceiver.isConnected() || adRecycleNativeLayout == null) {
            Logger.log("CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested." +
                    " Either Premium User or no internet connection or activity is null  or adContainer is null or showAd flag is false");
            showCustomNativeFallback(context, recycleNativeLayout, adRecycleNativeLayout, false, recycleLoadingView, nativeAdCallback);
            return;
        }

        // Position must index the list. With 5 items and position 5 the method returns at once and
        // leaves the loading view as it was; a null entry only hides the loading view.
        if(adapterList != null && !adapterList.isEmpty() && adapterList.size() > position) {
            if (adapterList.get(position) == null) {
                if (recycleLoadingView != null) {
                    recycleLoadingView.setVisibility(View.GONE);
                }
                return;
            }else if (adapterList.get(position) instanceof ATNativeAdView){
                // An ATNativeAdView here means the slot was already filled, so nothing is
                // requested.
                Logger.log("", "");
                return;
            }
        }else {
            return;
        }
        // The loading view shows and the container is emptied before the request, so the container
        // holds nothing from earlier until the new ad or the fallback arrives.
        if (recycleLoadingView != null) {
            recycleLoadingView.setVisibility(View.VISIBLE);
        }
        adRecycleNativeLayout.removeAllViews();

        String adId = "";
        switch (recyclerNativeTier) {
            case FIRST:
                adId = recycleNativeAdIds != null ? recycleNativeAdIds : "";
                break;
            case SECOND:
                adId = recycleNativeAdIds2 != null ? recycleNativeAdIds2 : "";
                break;
            case THIRD:
                adId = recycleNativeAdIds3 != null ? recycleNativeAdIds3 : "";
        }

        String currentAdId = adId;
        // Single-element array holding this request's own loader. nativeLoader is shared, and a
        // later request can replace it before this load returns, so the listener reads its loader
        // through the array.
        final ATNative[] requestLoader = new ATNative[1];
        try {
            ATNativeNetworkListener listener = new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {

                    // Rechecks the slot because the list may have shrunk while the ad was loading.
                    // If the position is gone, the ad is dropped and the loading view slides up
                    // and fades over 1000 ms before being hidden.
                    if (!adapterList.isEmpty() && adapterList.size() > position) {
                        NativeAd nativeAdInstance = requestLoader[0].getNativeAd();
                        ATNativePrepareInfo nativePrepareInfo = null;
                        if (nativeAdInstance != null) {
                            Logger.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is loaded. Ad id - " + currentAdId + " Ad number - " + recyclerNativeTier.name());
                            logAdEvent(context, "native_load");
                            if (nativeAdCallback != null) {
                                nativeAdCallback.onAdLoaded();
                            }
                            ATNativeAdView adView = new ATNativeAdView(context);

                            // Replaces the slot entry with the view, so later binds of this
                            // position see an ATNativeAdView and skip the request.
                            adapterList.remove(position);
                            adapterList.add(position, adView);

                            adRecycleNativeLayout.setVisibility(View.VISIBLE);
                            adRecycleNativeLayout.removeAllViews();
                            adRecycleNativeLayout.addView(adView);
                            if (recycleLoadingView != null) {
                                recycleLoadingView.setVisibility(View.GONE);
                            }
                            nativeAdInstance.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                                    trackAdImpression(context, adInfo);
                                    logAdEvent(context, "native_show");
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                                    trackAdClick(context);
                                    logAdEvent(context, "native_click");
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                                    // Video advertisements began playing.
                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                                    // The progress of the video advertisement has been updated.
                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                                    // Video ad play finished.
                                }

                            });
                            nativeAdInstance.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                @Override
                                public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
                                    // ATNativeAdView is the target view to close
                                    if (nativeAdView.getParent() != null) {
                                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                                    }
                                }

                            });

                            if (nativeAdInstance.isNativeExpress()) {
                                nativeAdInstance.renderAdContainer(adView, null);
                            } else {
                                nativePrepareInfo = new ATNativePrepareInfo();
                                //build ad view
                                View contentView = LayoutInflater.from(context).inflate(recycleNativeLayout, null);

                                bindNativeAdViews(context, nativeAdInstance.getAdMaterial(), contentView, nativePrepareInfo);

                                nativeAdInstance.renderAdContainer(adView, contentView);
                            }
                            nativeAdInstance.prepare(adView, nativePrepareInfo);
                        } else {
                            // A null ad marks the slot with null, which later binds treat as a
                            // failed slot.
                            if (!adapterList.isEmpty() && adapterList.size() > position) {
                                adapterList.remove(position);
                                adapterList.add(position, null);
                            }
                            Logger.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is null");
                            showCustomNativeFallback(context, recycleNativeLayout, adRecycleNativeLayout, false, recycleLoadingView, nativeAdCallback);
                        }
                        recyclerNativeTier = AdTier.FIRST;
                    } else {
                        if (recycleLoadingView != null) {
                            recycleLoadingView.animate()
                                    .translationY(-recycleLoadingView.getHeight())
                                    .alpha(0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            recycleLoadingView.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Logger.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is failed to load. Error - " + adError +
                            " Ad id - " + currentAdId + "Ad number - " + recyclerNativeTier.name());
                    logAdEvent(context, "native_fail");
                    switch (recyclerNativeTier) {
                        case FIRST:
                            recyclerNativeTier = AdTier.SECOND;
                            requestRecyclerNativeAd(context, adRecycleNativeLayout, recycleLoadingView,
                                    recycleNativeAdIds, recycleNativeAdIds2, recycleNativeAdIds3,
                                    recycleNativeLayout, adapterList, position, nativeAdCallback);
                            break;
                        case SECOND:
                            recyclerNativeTier = AdTier.THIRD;
                            requestRecyclerNativeAd(context, adRecycleNativeLayout, recycleLoadingView,
                                    recycleNativeAdIds, recycleNativeAdIds2, recycleNativeAdIds3,
                                    recycleNativeLayout, adapterList, position, nativeAdCallback);
                            break;
                        case THIRD:
                            recyclerNativeTier = AdTier.FIRST;
                            // After the third failure the slot is marked null before the custom
                            // layout is drawn.
                            if (!adapterList.isEmpty() && adapterList.size() > position) {
                                adapterList.remove(position);
                                adapterList.add(position, null);
                            }
                            showCustomNativeFallback(context, recycleNativeLayout, adRecycleNativeLayout, false, recycleLoadingView, nativeAdCallback);
                            break;
                    }
                }
            };

            // Create loader
            nativeLoader = new ATNative(context, currentAdId, listener);
            // Set after the listener is built but before the request, so requestLoader[0] is
            // already filled when onNativeAdLoaded reads it.
            requestLoader[0] = nativeLoader;

            // Make ad request
            nativeLoader.makeAdRequest();

            Logger.log("CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) requested.");
            logAdEvent(context, "native_request");
        } catch (Exception ignored) {
            Logger.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) In catch block");
            showCustomNativeFallback(context, recycleNativeLayout,
                    adRecycleNativeLayout, false, recycleLoadingView, nativeAdCallback);
        }
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before truncation to round. At
     * density 2.75, 10 dp is 27.5 + 0.5, or 28 px, and 40 dp is 110 px.
     */
    static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // A universal bind method adapted to most native material layouts
    static void bindNativeAdViews(Context context, ATNativeMaterial material, View bigNativeAdContainerLayout, ATNativePrepareInfo prepareInfo){
        // binding related fields
        TextView titleTextView = bigNativeAdContainerLayout.findViewById(R.id.ad_title);
        // Looks up the self-render layout's slots by id. Title, description, call-to-action and
        // source views are optional and skipped when absent. The layout must provide
        // ad_icon_container and ad_media_container, and ad_choice_icon whenever the material has
        // an ad-choice icon URL, because these are used without null checks.
        TextView descTextView = bigNativeAdContainerLayout.findViewById(R.id.ad_description);
        TextView ctaTextView = bigNativeAdContainerLayout.findViewById(R.id.ad_call_to_action);
        TextView adFormTextView = bigNativeAdContainerLayout.findViewById(R.id.ad_from);
        FrameLayout iconImageContainer =  bigNativeAdContainerLayout.findViewById(R.id.ad_icon_container);
        FrameLayout mainImageContainer =  bigNativeAdContainerLayout.findViewById(R.id.ad_media_container);
        ATNativeImageView adLogo = bigNativeAdContainerLayout.findViewById(R.id.ad_choice_icon);
        // Collects the views that should register clicks; the prepare info receives the list at
        // the end.
        List<View> clickViewList = new ArrayList<>();

        String adTitle = material.getTitle();
        String adDescription = material.getDescriptionText();
        View icon = material.getAdIconView();
        String iconUrl = material.getIconImageUrl();
        String callToAction = material.getCallToActionText();
        // The SDK's media view, if there is one, is requested with the media container as argument
        // and added to that container below.
        View adMediaView = material.getAdMediaView(mainImageContainer);
        String adChoiceIconUrl = material.getAdChoiceIconUrl();
        String adFrom = material.getAdFrom();
        material.getAdLogoView();

        // Set ad title
        if (titleTextView != null) {
            titleTextView.setText(adTitle);
            prepareInfo.setTitleView(titleTextView);
            clickViewList.add(titleTextView);
        }

        // Set ad description
        if (descTextView != null) {
            descTextView.setText(adDescription);
            prepareInfo.setDescView(descTextView);
            clickViewList.add(descTextView);
        }

        // Set ad CTA button
        if (ctaTextView != null) {
            // An empty call-to-action hides the button, but it is still registered as the CTA view
            // and as a click view.
            if (!TextUtils.isEmpty(callToAction)) {
                ctaTextView.setText(callToAction);
            } else {
                ctaTextView.setVisibility(View.GONE);
            }
            prepareInfo.setCtaView(ctaTextView);
            clickViewList.add(ctaTextView);
        }

        // Set ad icon
        ATNativeImageView iconView = new ATNativeImageView(context);
        // The SDK's own icon view is used when the material has one; otherwise a new image view
        // loads the icon URL. Either view goes into the icon container and is made clickable.
        if(icon == null) {
            iconImageContainer.addView(iconView);
            iconView.setImage(iconUrl);
            prepareInfo.setIconView(iconView);
            clickViewList.add(iconView);
        }else{
            iconImageContainer.addView(icon);
            prepareInfo.setIconView(icon);
            clickViewList.add(icon);
        }

            // Media has a fixed priority: the SDK media view first, then a VideoView for a
            // non-empty video URL, then an image view for the main image URL. Only the image case
            // is registered as the main image view for prepare.
            if (adMediaView != null) {

                // 检测是否已有父视图，避免重复添加
                if (adMediaView.getParent() != null) {

                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);

                }
                FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                contentViewParams.gravity = Gravity.CENTER;
                adMediaView.setLayoutParams(contentViewParams);
                mainImageContainer.addView(adMediaView, contentViewParams);
                clickViewList.add(adMediaView);

            } else if (!TextUtils.isEmpty(material.getVideoUrl())) {

                // The video view starts playing as soon as it is created.
                View videoView = createVideoView(context, material.getVideoUrl());
                FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                contentViewParams.gravity = Gravity.CENTER;
                videoView.setLayoutParams(contentViewParams);
                mainImageContainer.addView(videoView, contentViewParams);
                clickViewList.add(videoView);

            } else {

                ATNativeImageView mainImageView = new ATNativeImageView(context);
                mainImageView.setImage(material.getMainImageUrl());
                FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                mainImageView.setLayoutParams(contentViewParams);
                mainImageContainer.addView(mainImageView, contentViewParams);
                prepareInfo.setMainImageView(mainImageView);
                clickViewList.add(mainImageView);
            }

        // Set ad source
        if (adFormTextView != null) {
            // The source label is hidden when empty but still passed to the prepare info; it is
            // not a click view.
            if (!TextUtils.isEmpty(adFrom)) {
                adFormTextView.setText(adFrom);
            } else {
                adFormTextView.setVisibility(View.GONE);
            }
            prepareInfo.setAdFromView(adFormTextView);
        }

        // Set ad choice icon
        if(!TextUtils.isEmpty(adChoiceIconUrl)){
            // Only a non-empty ad-choice URL sets the logo image and registers the logo view.
            adLogo.setImage(adChoiceIconUrl);
            prepareInfo.setAdLogoView(adLogo);
        }
        // The ad-choice badge is anchored bottom-end, and its size is converted with dpToPx for
        // the current density.
        FrameLayout.LayoutParams adChoiceParams = new FrameLayout.LayoutParams(
                dpToPx(context, 40), // Width 40dp (converted to pixels)
                dpToPx(context, 10) // Height 10dp (converted to pixels)
        );
        adChoiceParams.gravity = Gravity.BOTTOM | Gravity.END;
        prepareInfo.setChoiceViewLayoutParams(adChoiceParams);

        // Set clickable views
        prepareInfo.setClickViewList(clickViewList);

        // Creative click views are set separately from the general click views
        if(prepareInfo instanceof ATNativePrepareExInfo) {
            // Only when the prepare info is the extended type does the call-to-action become the
            // sole creative click view.
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(ctaTextView);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeViewList);
        }
    }

    // Method to create a video view (using VideoView as an example)
    static View createVideoView(Context context,String videoUrl) {
        // Builds a VideoView for the URL and starts it right away, routing the prepared callback
        // to onVideoPrepared. The caller sets the layout params and adds the view to its parent.
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(mp -> {
            onVideoPrepared(mp);
        });
        videoView.start();
        return videoView;
    }

    /**
     * Returns the network name for a TopOn network firm id.
     */
    static String getNetworkName(int networkFirmId){
        // Maps a network firm id to the label stored as ad_platform in the impression bundle. Ids
        // 1 to 66 are listed; an id with no label in the table, or outside it, returns an empty
        // string.
        String networkName = "";

        switch (networkFirmId){
            case 1:
                networkName = "Facebook(Meta)";
                break;
            case 2:
                networkName = "Admob";
                break;
            case 3:
                networkName = "Inmobi";
                break;
            case 4:
                networkName = "Flurry";
                break;
            case 5:
                networkName = "Applovin";
                break;
            case 6:
                networkName = "Mintegral";
                break;
            case 7:
                networkName = "Mopub";
                break;
            case 8:
                networkName = "Tencent Ads（GDT";
                break;
            case 9:
                networkName = "Chartboost";
                break;
            case 10:
                networkName = "Tapjoy";
                break;
            case 11:
                networkName = "Ironsource";
                break;
            case 12:
                networkName = "UnityAds";
                break;
            case 13:
                networkName = "Vungle";
                break;
            case 14:
                networkName = "Adcolony";
                break;
            case 15:
                networkName = "Pangle（CSJ";
                break;
            case 16:
                networkName = "聚量传媒";
                break;
            case 17:
                networkName = "Oneway";
                break;
            case 18:
                networkName = "";
                break;
            case 19:
                networkName = "金山云";
                break;
            case 20:
                networkName = "";
                break;
            case 21:
                networkName = "Appnext";
                break;
            case 22:
                networkName = "Baidu";
                break;
            case 23:
                networkName = "Nend";
                break;
            case 24:
                networkName = "Maio";
                break;
            case 25:
                networkName = "Start.io";
                break;
            case 26:
                networkName = "SuperAwesome";
                break;
            case 27:
                networkName = "";
                break;
            case 28:
                networkName = "Kuaishou Ads";
                break;
            case 29:
                networkName = "Sigmob";
                break;
            case 30:
                networkName = "";
                break;
            case 31:
                networkName = "";
                break;
            case 32:
                networkName = "myTarget";
                break;
            case 33:
                networkName = "Google Ad Manager";
                break;
            case 34:
                networkName = "Yandex";
                break;
            case 35:
                networkName = "交叉推广(MyOffer)";
                break;
            case 36:
                networkName = "Ogury";
                break;
            case 37:
                networkName = "Fyber";
                break;
            case 38:
                networkName = "";
                break;
            case 39:
                networkName = "Huawei";
                break;
            case 40:
                networkName = "Helium";
                break;
            case 41:
                networkName = "";
                break;
            case 42:
                networkName = "";
                break;
            case 43:
                networkName = "";
                break;
            case 44:
                networkName = "";
                break;
            case 45:
                networkName = "Kidoz";
                break;
            case 46:
                networkName = "";
                break;
            case 47:
                networkName = "";
                break;
            case 48:
                networkName = "";
                break;
            case 49:
                networkName = "米盟";
                break;
            case 50:
                networkName = "Pangle";
                break;
            case 51:
                networkName = "游可赢(Klevin)";
                break;
            case 52:
                networkName = "";
                break;
            case 53:
                networkName = "";
                break;
            case 54:
                networkName = "";
                break;
            case 55:
                networkName = "";
                break;
            case 56:
                networkName = "";
                break;
            case 57:
                networkName = "";
                break;
            case 58:
                networkName = "PubNative";
                break;
            case 59:
                networkName = "Bigo";
                break;
            case 60:
                networkName = "";
                break;
            case 61:
                networkName = "";
                break;
            case 62:
                networkName = "";
                break;
            case 63:
                networkName = "";
                break;
            case 64:
                networkName = "";
                break;
            case 65:
                networkName = "";
                break;
            case 66:
                networkName = "TopOn Adx";
                break;
        }

        return networkName;
    }
}

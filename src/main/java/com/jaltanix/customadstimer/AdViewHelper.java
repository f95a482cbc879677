package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the ad paths: the interstitial cooldown switch, running a callback on the UI
 * thread, and the place where the custom (house) ads would go when an ad network gives nothing.
 */
class AdViewHelper {

    /** The cooldown is on when the stored Interstitial entry carries a positive timer. */
    static boolean isAdTimerEnabled() {
        return AdConfig.interstitialTimer > 0;
    }

    /** Runs on the activity's UI thread; with no activity it runs at once on this thread. */
    static void runOnActivity(Activity activity, Runnable action) {
        if (activity != null) {
            activity.runOnUiThread(action);
        } else {
            action.run();
        }
    }

    /**
     * The store's reply ("custom_ad_data_of_interstitial_native_and_banner") has no format that
     * this code reads, so no house banner is drawn: the empty container is hidden.
     */
    static void showCustomBanner(Activity activity, ViewGroup container, AppDataUtils.BannerSize bannerSize) {
        hideEmpty(container);
    }

    /** As showCustomBanner, for a native slot. */
    static void showCustomNativeAd(Activity activity, int layoutId, ViewGroup container) {
        hideEmpty(container);
    }

    private static void hideEmpty(ViewGroup container) {
        if (container != null && container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
    }
}

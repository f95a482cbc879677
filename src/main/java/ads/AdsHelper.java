package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

/**
 * The app's entry to ads and the premium flag, over the ad library (AppDataUtils). Every ad call
 * ends in the given callback, whether an ad was shown or not, so the screen's flow goes on.
 */
public final class AdsHelper {

    private AdsHelper() {
    }

    public static boolean isPremium() {
        return AppDataUtils.isPremiumUser();
    }

    public static void setPremium(boolean premium) {
        AppDataUtils.setPremiumUser(premium);
    }

    /** Whether a full-screen ad is on screen right now. */
    public static boolean isAdShowing() {
        return AppDataUtils.isAdShowing();
    }

    /** A screen's action goes ahead only while no full-screen ad is on screen. */
    public static boolean canProceed() {
        return !AppDataUtils.isAdShowing();
    }

    // interstitial: the callback runs once the ad starts, or at once when there is none
    public static void showInterstitial(Activity activity, String placement) {
        AppDataUtils.showInterstitialAd(activity, placement, null);
    }

    public static void showInterstitial(Activity activity, String placement, AppDataUtils.AdDismissCallback callback) {
        AppDataUtils.showInterstitialAd(activity, placement, callback);
    }

    /** The rewarded ad ("watch a video to unlock"). */
    public static void showInterstitial(Activity activity, String placement, AppDataUtils.InterstitialCallback callback) {
        AppDataUtils.loadInterstitialAd(activity, placement, callback);
    }

    /** As showInterstitial, but the callback waits until the ad has been closed. */
    public static void showAdThen(Activity activity, String placement, AppDataUtils.AdDismissCallback callback) {
        AppDataUtils.loadAndShowInterstitialAdWithListener(activity, placement, callback);
    }

    // banner
    public static void loadBanner(Activity activity, ViewGroup container, View loadingView, String placement,
                                  AppDataUtils.BannerSize size, AppDataUtils.BannerCallback callback) {
        AppDataUtils.showBannerAd(activity, container, loadingView, placement, size, callback);
    }

    /** A banner slot given a layout id holds a native ad drawn in that layout. */
    public static void loadBanner(Activity activity, ViewGroup container, View loadingView, String placement,
                                  int layoutId, AppDataUtils.NativeAdCallback callback) {
        AppDataUtils.showNativeAd(activity, container, loadingView, placement, layoutId, callback);
    }

    // native
    public static void showNativeAd(Activity activity, ViewGroup container, View loadingView, String placement,
                                    int layoutId, AppDataUtils.NativeAdCallback callback) {
        AppDataUtils.showNativeAd(activity, container, loadingView, placement, layoutId, callback);
    }

    /** A native ad for a list row: when one loads, it takes the place of items[position]. */
    public static void showNativeAd(Activity activity, ViewGroup container, View loadingView, String placement,
                                    int layoutId, List items, int position, AppDataUtils.NativeAdCallback callback) {
        AppDataUtils.showNativeAdFromList(activity, container, loadingView, placement, layoutId, items, position, callback);
    }
}

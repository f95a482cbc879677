package com.jaltanix.customadstimer;

/**
 * The show flags of the custom (house) ad types, written from remote config by
 * AppDataUtils.fetchRemoteConfig. An unset flag counts as false.
 */
class CustomAdSettings {

    static boolean isInterstitialEnabled() {
        return PrefsStore.getBoolean("show_interstitial_ad");
    }

    static boolean isNativeEnabled() {
        return PrefsStore.getBoolean("show_native_ad");
    }

    static boolean isBannerEnabled() {
        return PrefsStore.getBoolean("show_banner_ad");
    }
}

/*
 * Handles the store ad API response: a non-empty body is saved as
 * "custom_ad_data_of_interstitial_native_and_banner". Success and error both end in
 * AppDataUtils.notifySuccess, so the caller's flow continues either way.
 */
package com.jaltanix.customadstimer;

import api.ApiClient;

class StoreApiCallback extends ApiClient.ApiCallback {
    final AppDataUtils.SuccessCallback callback;

    StoreApiCallback(AppDataUtils.SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error, String tag) {
        super.onError(error, tag);
        AppDataUtils.notifySuccess(callback, "API calling fail. " + error);
    }

    @Override
    public void onSuccess(String result, String tag) {
        super.onSuccess(result, tag);

        if (result != null && !result.isEmpty()) {
            PrefsStore.putString("custom_ad_data_of_interstitial_native_and_banner", result);
        }

        AppDataUtils.notifySuccess(callback, "API calling successfully.");
    }
}

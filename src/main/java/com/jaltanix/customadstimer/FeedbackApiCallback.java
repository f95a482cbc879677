/*
 * Relays the feedback API outcome to a FeedbackCallback. An error goes through
 * AppDataUtils.notifyFeedbackFailure with the error text logged, and success logs and calls
 * onSuccess; a null callback gets only the log.
 */
package com.jaltanix.customadstimer;

import api.ApiClient;
import logging.Logger;

class FeedbackApiCallback extends ApiClient.ApiCallback {
    final AppDataUtils.FeedbackCallback callback;

    FeedbackApiCallback(AppDataUtils.FeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error, String tag) {
        super.onError(error, tag);
        AppDataUtils.notifyFeedbackFailure(callback, "Api calling failed. " + error);
    }

    @Override
    public void onSuccess(String result, String tag) {
        super.onSuccess(result, tag);
        Logger.log("UserFeedback", "feedback sent successfully.");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}

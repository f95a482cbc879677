// Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform, not
// served by Maven Central). No consent message is configured here: an update request succeeds with
// the status NOT_REQUIRED, and loading a form fails, both reported on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public int getConsentStatus() {
                return consentStatus;
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                MAIN.post(() -> {
                    consentStatus = ConsentStatus.NOT_REQUIRED;
                    onSuccess.onConsentInfoUpdateSuccess();
                });
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        MAIN.post(() -> onFailure.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.")));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}

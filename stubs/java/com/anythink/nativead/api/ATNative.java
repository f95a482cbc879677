// Stand-in for com.anythink.nativead.api.ATNative (TopOn ad SDK, not served by Maven Central).
// It loads nothing: makeAdRequest() reports "no fill" on the main thread, and there is never a
// native ad to hand out.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(AdError.noFill());
            }
        });
    }

    public NativeAd getNativeAd() {
        return null;
    }
}

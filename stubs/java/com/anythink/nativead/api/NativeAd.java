// Stand-in for com.anythink.nativead.api.NativeAd (TopOn ad SDK, not served by Maven Central).
// The stand-in ATNative never hands one out.
package com.anythink.nativead.api;

import android.view.View;

public abstract class NativeAd {

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract boolean isNativeExpress();

    public abstract void renderAdContainer(ATNativeAdView adView, View contentView);

    public abstract void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo);

    public abstract ATNativeMaterial getAdMaterial();
}

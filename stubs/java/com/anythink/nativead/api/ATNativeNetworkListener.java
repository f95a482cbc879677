// Stand-in for com.anythink.nativead.api.ATNativeNetworkListener (TopOn ad SDK, not served by Maven
// Central).
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}

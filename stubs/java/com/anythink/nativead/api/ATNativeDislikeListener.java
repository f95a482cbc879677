// Stand-in for com.anythink.nativead.api.ATNativeDislikeListener (TopOn ad SDK, not served by Maven
// Central).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}

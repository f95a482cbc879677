// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served by Maven
// Central). Initialising contacts nothing; the listener is told, on the main thread, that no
// adapter is ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInitializationComplete(Collections::emptyMap));
        }
    }
}

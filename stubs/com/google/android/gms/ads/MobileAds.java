// Stand-in for the ad SDK's start-up: there is no ad SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /**
     * Never calls the listener; the SDK calls it once start-up completes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}

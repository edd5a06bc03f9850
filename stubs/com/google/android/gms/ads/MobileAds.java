// Stand-in for the ad SDK's start-up: there is no ad SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void a(Context context, k2.c_2 listener) {
    }
}

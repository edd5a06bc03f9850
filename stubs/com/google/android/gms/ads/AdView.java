// Stand-in for the ad SDK's banner: a view that layouts can hold; it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.BannerView;

/**
 * Measures zero by zero through BannerView; the SDK's AdView sizes itself to its ad.
 */
public final class AdView extends BannerView {
    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

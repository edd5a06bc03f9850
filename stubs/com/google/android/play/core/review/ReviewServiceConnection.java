// Stand-in for the in-app review library's review service connection. The Play Store is a host
// program that is not rebuilt: the service exists only where its package is installed.
package com.google.android.play.core.review;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ReviewServiceConnection {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final ReviewServiceBinder binder;
    public final String packageName;

    public ReviewServiceConnection(Context context) {
        this.packageName = context.getPackageName();
        ReviewServiceBinder service;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            service = new ReviewServiceBinder();
        } catch (PackageManager.NameNotFoundException e) {
            service = null;
        }
        this.binder = service;
    }
}

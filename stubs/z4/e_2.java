// Stand-in for the in-app review library's review service connection. The Play Store is a host
// program that is not rebuilt: the service exists only where its package is installed.
package z4;

import android.content.Context;
import android.content.pm.PackageManager;

import o2.g0_2;

import x4.i_2;

public final class e_2 {
    public static final g0_2 c = new g0_2("ReviewService");
    public final i_2 a;
    public final String b;

    public e_2(Context context) {
        this.b = context.getPackageName();
        i_2 service;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            service = new i_2();
        } catch (PackageManager.NameNotFoundException e) {
            service = null;
        }
        this.a = service;
    }
}

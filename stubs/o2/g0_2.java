// Stand-in for the in-app review library's logger, handing on to android.util.Log.
package o2;

import android.util.Log;

public final class g0_2 {
    public final String tag;

    public g0_2(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void b(String message) {
        Log.e(tag, message);
    }
}

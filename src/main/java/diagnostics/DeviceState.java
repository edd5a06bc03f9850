/*
 * Reads the active network and its capabilities for a log line; String.valueOf turns a missing
 * value into the text null instead of failing.
 */
package diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The device's network state for the start-up log line (API 23 calls).
 */
public final class DeviceState {
    public static String statusText(Context context) {
        return String.valueOf(context.getSystemService(ConnectivityManager.class).getActiveNetwork());
    }

    public static String detailText(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        return String.valueOf(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()));
    }
}

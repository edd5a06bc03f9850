package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.internal.ads.do0;
import com.galrolor.tennisscoreboard.MainActivity;

public final class ErrorLogger {
    public static void logResponseError(do0 dmError) {
        int i = MainActivity.ZERO;
        // A null error is ignored; otherwise its two fields log as "i: j".
        if (dmError != null) {
            Log.w("ContentValues", String.format("%s: %s", dmError.i, (String) dmError.j));
        }
    }
}

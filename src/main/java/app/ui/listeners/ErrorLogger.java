package app.ui.listeners;

import android.util.Log;

import com.galrolor.tennisscoreboard.MainActivity;

import infoupdate.FormError;

public final class ErrorLogger {
    public static void logResponseError(FormError dmError) {
        int i = MainActivity.ZERO;
        // A null error is ignored; otherwise its code and message log as "code: message".
        if (dmError != null) {
            Log.w("ContentValues", String.format("%s: %s", dmError.errorCode, dmError.message));
        }
    }
}

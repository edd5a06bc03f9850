package fallback;

import app.ui.listeners.ErrorLogger;

import com.google.android.gms.internal.ads.do0;

import tasks.UpdateTask;

/**
 * Consent update failed: the error is logged.
 */
public final class DefaultUpdateCallback implements UpdateTask.FailureListener {
    @Override
    public final void onUpdateFailure(do0 error) {
        ErrorLogger.logResponseError(error);
    }
}

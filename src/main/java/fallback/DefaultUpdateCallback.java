/*
 * Handles a failed consent update by passing its FormError to ErrorLogger.logResponseError, the
 * same logger the success path uses for form errors.
 */
package fallback;

import app.ui.listeners.ErrorLogger;

import infoupdate.FormError;

import tasks.UpdateTask;

/**
 * Consent update failed: the error is logged.
 */
public final class DefaultUpdateCallback implements UpdateTask.FailureListener {
    @Override
    public final void onUpdateFailure(FormError error) {
        ErrorLogger.logResponseError(error);
    }
}

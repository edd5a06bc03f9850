/*
 * Runs after a successful consent update: it asks the UpdateManager for this activity to show the
 * form when one is required, and routes any form error to the logger the failure path also uses.
 */
package callbacks;

import android.app.Activity;

import app.ui.listeners.ErrorLogger;

import infoupdate.UpdateManager;

import tasks.UpdateTask;

/**
 * Consent update succeeded: the consent form is shown if one is required; its error is logged.
 */
public final class ActivityUpdateCallback implements UpdateTask.SuccessListener {
    public final Activity activity;

    public ActivityUpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdateSuccess() {
        UpdateManager.from(this.activity).showFormIfRequired(this.activity, ErrorLogger::logResponseError);
    }
}

// Stand-in for the consent SDK's update request. There is no consent server: with an active
// network the update succeeds, without one it fails.
package tasks;

import android.app.Activity;
import android.net.ConnectivityManager;

import infoupdate.FormError;

import requestparams.UpdateRequestParams;

import workers.Worker;

public final class UpdateTask implements Runnable {
    public interface SuccessListener {
        void onUpdateSuccess();
    }

    public interface FailureListener {
        void onUpdateFailure(FormError error);
    }

    public final Activity activity;
    public final SuccessListener success;
    public final FailureListener failure;

    public UpdateTask(Worker worker, Activity activity, UpdateRequestParams params, SuccessListener success, FailureListener failure, int kind) {
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        if (connectivity.getActiveNetwork() != null) {
            success.onUpdateSuccess();
        } else {
            failure.onUpdateFailure(new FormError(2, "No network to reach the consent server"));
        }
    }
}

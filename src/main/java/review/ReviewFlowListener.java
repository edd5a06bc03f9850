package review;

import android.util.Log;

import c5.d_2;

import com.galrolor.tennisscoreboard.ScoreList;

import y.n_2;

/**
 * Ends the review request: on success the review flow is launched, on failure the error code is
 * logged.
 */
public final class ReviewFlowListener implements n_2.Listener {
    public final ScoreList list;

    public ReviewFlowListener(ScoreList list) {
        this.list = list;
    }

    @Override
    public final void onComplete(n_2 task) {
        if (task.exception == null) {
            this.list.reviewManager.launchReviewFlow(this.list, task.result);
        } else {
            Log.w("review", "ReviewException code " + ((d_2) task.exception).code);
        }
    }
}

/*
 * Completes an in-app review request for ScoreList. A task without an exception passes its result
 * to the list's ReviewManager to launch the flow; otherwise only the ReviewException code is
 * logged under the review tag.
 */
package review;

import android.util.Log;

import com.galrolor.tennisscoreboard.ScoreList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;

/**
 * Ends the review request: on success the review flow is launched, on failure the error code is
 * logged.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final ScoreList list;

    public ReviewFlowListener(ScoreList list) {
        this.list = list;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.exception == null) {
            this.list.reviewManager.launchReviewFlow(this.list, task.result);
        } else {
            Log.w("review", "ReviewException code " + ((ReviewException) task.exception).code);
        }
    }
}

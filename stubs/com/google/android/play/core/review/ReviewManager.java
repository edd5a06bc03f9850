// Stand-in for the in-app review library's review manager. The Play Store that shows the review
// flow is a host program that is not rebuilt: the flow completes at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    public final ReviewServiceConnection connection;

    public ReviewManager(ReviewServiceConnection connection) {
        this.connection = connection;
    }

    /**
     * Ignores both arguments; Play Core launches the review flow over the given activity.
     */
    public Task launchReviewFlow(Activity activity, Object reviewInfo) {
        Task task = new Task(0);
        task.setResult(null);
        return task;
    }
}

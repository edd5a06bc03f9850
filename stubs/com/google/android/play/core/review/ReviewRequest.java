// Stand-in for the in-app review library's review request: it completes the task with a review
// info, here the package name that the review is for.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequest implements Runnable {
    public final ReviewServiceConnection connection;
    public final TaskCompletionSource source;

    public ReviewRequest(ReviewServiceConnection connection, TaskCompletionSource source, TaskCompletionSource listener, int kind) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void run() {
        source.task.setResult(connection.packageName);
    }
}

// Stand-in for the in-app review library's service binder: the request runs at once.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewServiceBinder {
    public void execute(Runnable request, TaskCompletionSource source) {
        request.run();
    }
}

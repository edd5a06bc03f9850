// Stand-in for the in-app review library's review manager. The Play Store that shows the review
// flow is a host program that is not rebuilt: the flow completes at once.
package t4;

import android.app.Activity;

import y.n_2;

public final class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }

    public n_2 launchReviewFlow(Activity activity, Object reviewInfo) {
        n_2 task = new n_2(0);
        task.g(null);
        return task;
    }
}

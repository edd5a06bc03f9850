// Stand-in for the consent SDK's entry point. There is no consent server, so no consent form is
// ever required.
package infoupdate;

import android.app.Activity;
import android.content.Context;

import tasks.UpdateTask;

public final class UpdateManager {
    private static UpdateManager instance;
    public final Source source = new Source();

    public static synchronized UpdateManager from(Context context) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    // No form is required, so the form is dismissed at once with no error.
    public void showFormIfRequired(Activity activity, UpdateTask.FailureListener listener) {
        listener.onUpdateFailure(null);
    }

    public static final class Source {
        private final InfoUpdater updater = new InfoUpdater();

        public Object current() {
            return updater;
        }
    }
}

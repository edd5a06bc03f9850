// Stand-in for the consent SDK's worker: its tasks and callbacks run on the main thread.
package workers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Worker {
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
}

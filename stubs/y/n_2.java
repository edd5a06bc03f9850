// Stand-in for the in-app review library's task: a result or an error, handed to each listener
// once the task is complete.
package y;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public interface Listener {
        void onComplete(n_2 task);
    }

    public final int kind;
    public boolean complete;
    public Object result;
    public Exception exception;
    private final List<Listener> listeners = new ArrayList<>();

    public n_2(int kind) {
        this.kind = kind;
    }

    public void g(Object result) {
        this.result = result;
        finish();
    }

    public void h(Exception exception) {
        this.exception = exception;
        finish();
    }

    public void a(Listener listener) {
        listeners.add(listener);
        if (complete) {
            listener.onComplete(this);
        }
    }

    private void finish() {
        complete = true;
        for (Listener listener : listeners) {
            listener.onComplete(this);
        }
    }
}

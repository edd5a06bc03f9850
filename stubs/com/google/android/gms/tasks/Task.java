// Stand-in for the in-app review library's task: a result or an error, handed to each listener
// once the task is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task {
    public final int kind;
    public boolean complete;
    public Object result;
    public Exception exception;
    private final List<OnCompleteListener> listeners = new ArrayList<>();

    public Task(int kind) {
        this.kind = kind;
    }

    public void setResult(Object result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public void addOnCompleteListener(OnCompleteListener listener) {
        listeners.add(listener);
        if (complete) {
            // Calls the listener right away on this thread; Play services tasks post it to the
            // main thread.
            listener.onComplete(this);
        }
    }

    private void finish() {
        complete = true;
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
    }
}

// Stand-in for the in-app review library's task completion source.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public final Task task = new Task(0);
}

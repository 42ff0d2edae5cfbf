package com.google.android.gms.tasks;

/**
 * Stand-in for the Play-services Tasks API's TaskCompletionSource: the side that completes its task.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}

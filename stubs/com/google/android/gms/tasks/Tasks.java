package com.google.android.gms.tasks;

/**
 * Stand-in for the Play-services Tasks API's Tasks helper.
 */
public final class Tasks {
    /** A task that has already succeeded with result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    /** A task that has already failed with exception. */
    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(exception);
        return source.getTask();
    }
}

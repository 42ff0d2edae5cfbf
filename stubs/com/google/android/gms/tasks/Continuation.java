package com.google.android.gms.tasks;

/**
 * Stand-in for the Play-services Tasks API's Continuation: makes the next result from a completed task.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}

package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play-services Tasks API's Task: the result of an asynchronous call, completed
 * by its TaskCompletionSource. Every listener runs on the executor it was added with, once the
 * task is complete.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    /** Work waiting for completion. */
    private final ArrayList<Runnable> pending = new ArrayList<>();

    Task() {
    }

    /** The result, null while pending or after a failure. */
    public TResult getResult() {
        return result;
    }

    /** Complete without an exception. */
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return whenDone(executor, () -> listener.onComplete(this));
    }

    /** addOnSuccessListener on the main thread. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /** Called with the result only when the task succeeds. */
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    /**
     * A task completed with what the continuation makes of this task; a failure of this task or
     * of the continuation fails it.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            if (!isSuccessful()) {
                next.setException(exception);
                return;
            }
            try {
                next.setResult(continuation.then(this));
            } catch (Exception failure) {
                next.setException(failure);
            }
        });
        return next.getTask();
    }

    void setResult(TResult value) {
        result = value;
        finish();
    }

    void setException(Exception failure) {
        exception = failure;
        finish();
    }

    private void finish() {
        complete = true;
        for (Runnable work : pending) {
            work.run();
        }
        pending.clear();
    }

    private Task<TResult> whenDone(Executor executor, Runnable work) {
        if (complete) {
            executor.execute(work);
        } else {
            pending.add(() -> executor.execute(work));
        }
        return this;
    }
}

package a4;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import tasks.Continuation;

/**
 * Stand-in for the Play-services Tasks API's Task (build name a4.g_2): the result of an
 * asynchronous call. This class holds the whole implementation; tasks.Task, tasks.Query,
 * tasks.CompletableTask and a4.p_2 (the concrete one) are the other names it is called by.
 * Every listener runs on the executor it was added with, once the task is complete.
 */
public abstract class g_2<T> {
    public boolean complete;
    public T result;
    public Exception exception;
    /** Work waiting for completion. */
    public final ArrayList<Runnable> pending = new ArrayList<>();

    /** getResult: the result, null while pending or after a failure. */
    public T i() {
        return result;
    }

    public T getResult() {
        return i();
    }

    /** isSuccessful: complete without an exception. */
    public boolean l() {
        return complete && exception == null;
    }

    /** addOnCompleteListener. */
    public g_2<T> b(Executor executor, c_2 listener) {
        return whenDone(executor, () -> listener.a(this));
    }

    public g_2<T> addCallback(Executor executor, c_2 listener) {
        return b(executor, listener);
    }

    /** addOnSuccessListener on the main thread. */
    public g_2<T> d(e_2 listener) {
        return e(i_2.a, listener);
    }

    /** addOnSuccessListener: called with the result only when the task succeeds. */
    public g_2<T> e(Executor executor, e_2 listener) {
        return whenDone(executor, () -> {
            if (l()) {
                listener.e(result);
            }
        });
    }

    public g_2<T> addListener(Executor executor, e_2 listener) {
        return e(executor, listener);
    }

    public g_2<T> addOnSuccessListener(Executor executor, e_2 listener) {
        return e(executor, listener);
    }

    /**
     * A task completed with what the continuation makes of this task; a failure of this task or
     * of the continuation fails it.
     */
    public <R> p_2<R> continueWith(Executor executor, Continuation continuation) {
        p_2<R> next = new p_2<>();
        whenDone(executor, () -> {
            if (!l()) {
                next.setException(exception);
                return;
            }
            try {
                next.setResult((R) continuation.then((tasks.Task) this));
            } catch (RuntimeException failure) {
                next.setException(failure);
            }
        });
        return next;
    }

    public void setResult(T value) {
        result = value;
        finish();
    }

    public void setException(Exception failure) {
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

    private g_2<T> whenDone(Executor executor, Runnable work) {
        if (complete) {
            executor.execute(work);
        } else {
            pending.add(() -> executor.execute(work));
        }
        return this;
    }
}

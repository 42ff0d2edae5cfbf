package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's Task: completes once, and hands itself to every listener, also to those
 * added after it completed. setResult and setException stand in for the library's own completion.
 */
public class Task<ResultT> {
    private final List<OnCompleteListener<ResultT>> listeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public void setResult(ResultT result) {
        this.result = result;
        notifyListeners();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        notifyListeners();
    }

    private void notifyListeners() {
        complete = true;
        for (OnCompleteListener<ResultT> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }
}

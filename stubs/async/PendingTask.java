package async;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's Task: completes once, and hands itself to every listener, also to those
 * added after it completed. With no Play Store here only a failure completes it.
 */
public class PendingTask<T> {
    public interface Listener<T> {
        void onComplete(PendingTask<T> task);
    }

    public final List<Listener<T>> listeners = new ArrayList<>();
    public boolean complete;
    public T result;
    public Exception error;

    public void setError(Exception e) {
        error = e;
        complete = true;
        for (Listener<T> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }

    public boolean isSuccessful() {
        return complete && error == null;
    }

    public T getResult() {
        return result;
    }

    public PendingTask<T> addListener(Listener<T> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }
}

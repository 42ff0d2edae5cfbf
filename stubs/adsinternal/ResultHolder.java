package adsinternal;

/**
 * Stand-in for the ads SDK's settable future: the first result set is kept and read by get().
 */
public class ResultHolder<T> {

    private boolean done;

    private T result;

    public synchronized boolean setResult(T value) {
        if (done) {
            return false;
        }
        result = value;
        done = true;
        return true;
    }

    public synchronized T get() {
        return result;
    }
}

package app.common;

import app.measurement.internal.Supplier;

/**
 * Supplier helpers.
 */
public final class StatusUtils {

    private StatusUtils() {
    }

    /**
     * Wraps a supplier so that it is asked once, on the first get(); later calls answer the same value.
     */
    public static <T> Supplier<T> memoize(final Supplier<T> delegate) {
        return new Supplier<T>() {
            private boolean done;
            private T value;

            @Override
            public synchronized T get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }
}

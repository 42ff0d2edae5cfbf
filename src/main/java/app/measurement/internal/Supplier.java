package app.measurement.internal;

/**
 * Supplies a value on request.
 */
public interface Supplier<T> {
    T get();
}

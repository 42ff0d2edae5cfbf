package app.measurement.internal;

/**
 * A value of the measurement scripts.
 */
public interface Value {

    /** The value as a number; NaN when it is not one. */
    Double toNumber();

    String toText();
}

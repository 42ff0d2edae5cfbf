/*
 * A script number whose text drops the fraction of whole, finite values.
 */
package app.measurement.internal;

/**
 * A number.
 */
public final class NumberValue implements Value {

    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Double toNumber() {
        return value;
    }

    /** Whole numbers read without a fraction ("3", not "3.0"). */
    @Override
    public String toText() {
        // For example, 3.0 gives "3" and 2.5 gives "2.5". Infinities are excluded because the cast
        // to long would clamp them, and NaN fails the equality test.
        return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}

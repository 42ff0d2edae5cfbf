package app.measurement.internal;

/**
 * A piece of text.
 */
public final class StringValue implements Value {

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    /** The text read as a number, NaN when it is none. */
    @Override
    public Double toNumber() {
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String toText() {
        return value;
    }
}

/*
 * Holds a list of values as one value. It has no number, and its text joins the elements' texts.
 */
package app.measurement.internal;

import java.util.List;

/**
 * A list of values.
 */
public final class ArrayValue implements Value {

    public final List<Value> elements;

    public ArrayValue(List<Value> elements) {
        this.elements = elements;
    }

    @Override
    public Double toNumber() {
        // Arithmetic on an array, such as AddFunction's, therefore yields NaN.
        return Double.NaN;
    }

    /** The elements' texts joined with commas. */
    @Override
    public String toText() {
        StringBuilder text = new StringBuilder();
        for (Value element : elements) {
            // A comma goes before each element once text has begun: texts "a" and "b" give "a,b".
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(element.toText());
        }
        return text.toString();
    }
}

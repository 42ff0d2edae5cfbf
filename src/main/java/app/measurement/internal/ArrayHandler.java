/*
 * Evaluates every argument in context, in order, and wraps the results in a new ArrayValue.
 */
package app.measurement.internal;

import java.util.ArrayList;
import java.util.List;

import script.Context2;

/**
 * CREATE_ARRAY: an ArrayValue of the evaluated arguments.
 */
public final class ArrayHandler extends FunctionTable {

    public ArrayHandler() {
        super(FunctionEntry.CREATE_ARRAY);
    }

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        List<Value> elements = new ArrayList<>();
        // A call with no arguments gives an empty array.
        for (int i = 0; i < arguments.size(); i++) {
            elements.add(arg(context, arguments, i));
        }
        return new ArrayValue(elements);
    }
}

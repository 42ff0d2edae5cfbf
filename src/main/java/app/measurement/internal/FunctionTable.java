package app.measurement.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import script.Context2;

/**
 * Runs the functions listed in entries.
 */
public abstract class FunctionTable {

    public final List<FunctionEntry> entries = new ArrayList<>();

    protected FunctionTable(FunctionEntry... entries) {
        this.entries.addAll(Arrays.asList(entries));
    }

    /**
     * Runs the function named name (a FunctionEntry code) on arguments, which are evaluated in context.
     */
    public abstract Value invoke(String name, Context2 context, List<Value> arguments);

    /** The argument at index, evaluated in context. */
    protected static Value arg(Context2 context, List<Value> arguments, int index) {
        return context.evaluate(arguments.get(index));
    }
}

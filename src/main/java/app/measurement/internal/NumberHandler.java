/*
 * Evaluates the single argument as a number and returns its negation; NaN stays NaN, so an array
 * gives NaN.
 */
package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * NEGATE of one number.
 */
public final class NumberHandler extends FunctionTable {

    public NumberHandler() {
        super(FunctionEntry.NEGATE);
    }

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        return new NumberValue(-arg(context, arguments, 0).toNumber());
    }
}

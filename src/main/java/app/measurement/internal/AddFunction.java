/*
 * Evaluates both arguments as numbers and adds or subtracts them, by the called code.
 */
package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * ADD and SUBTRACT of two numbers.
 */
public final class AddFunction extends FunctionTable {

    public AddFunction() {
        super(FunctionEntry.ADD, FunctionEntry.SUBTRACT);
    }

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        double a = arg(context, arguments, 0).toNumber();
        double b = arg(context, arguments, 1).toNumber();
        // Any code other than ADD's subtracts: name "1" with 5 and 3 gives 2.
        return new NumberValue(FunctionEntry.forName(name) == FunctionEntry.ADD ? a + b : a - b);
    }
}

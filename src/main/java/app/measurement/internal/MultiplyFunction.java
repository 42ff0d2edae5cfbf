/*
 * Evaluates both arguments as numbers and multiplies, divides or takes the remainder, chosen by
 * the called code.
 */
package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * The multiplying functions of two numbers: variant 0 declares MULTIPLY and DIVIDE, variant 1 MODULUS.
 */
public final class MultiplyFunction extends FunctionTable {

    public MultiplyFunction(int variant) {
        // Any variant other than 0 declares MODULUS alone.
        super(variant == 0
                ? new FunctionEntry[] {FunctionEntry.MULTIPLY, FunctionEntry.DIVIDE}
                : new FunctionEntry[] {FunctionEntry.MODULUS});
    }

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        double a = arg(context, arguments, 0).toNumber();
        double b = arg(context, arguments, 1).toNumber();
        switch (FunctionEntry.forName(name)) {
            case MULTIPLY:
                return new NumberValue(a * b);
            case DIVIDE:
                // This is double division, so a zero divisor gives an infinity or NaN rather than
                // an exception.
                return new NumberValue(a / b);
            default:
                // Every other code lands here: 7 and 3 give 1.
                return new NumberValue(a % b);
        }
    }
}

/*
 * Implements CONCAT by appending each argument's text in order.
 */
package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * CONCAT: the texts of all arguments joined.
 */
public final class StringHandler extends FunctionTable {

    public StringHandler() {
        super(FunctionEntry.CONCAT);
    }

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        // No arguments give an empty string, and a number 3.0 contributes "3", as
        // NumberValue.toText prints it.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < arguments.size(); i++) {
            text.append(arg(context, arguments, i).toText());
        }
        return new StringValue(text.toString());
    }
}

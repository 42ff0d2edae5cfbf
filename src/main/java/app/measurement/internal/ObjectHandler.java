/*
 * Reads and writes named variables in the context's variable map, and the first argument's text is
 * always the variable name.
 */
package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * The context's variables: GET(name) reads one, ASSIGN(name, value) sets it and answers the value.
 */
public final class ObjectHandler extends FunctionTable {

    public ObjectHandler() {
        super(FunctionEntry.GET, FunctionEntry.ASSIGN);
    }

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        String variable = arg(context, arguments, 0).toText();
        // Any name other than GET is handled as ASSIGN below.
        if (FunctionEntry.forName(name) == FunctionEntry.GET) {
            Value value = context.variables.get(variable);
            // An unset name throws rather than reading as a default.
            if (value == null) {
                throw new IllegalArgumentException("Undefined variable: " + variable);
            }
            return value;
        }
        // The stored value is also the one answered, so the call's result equals its second
        // argument.
        Value value = arg(context, arguments, 1);
        context.variables.put(variable, value);
        return value;
    }
}

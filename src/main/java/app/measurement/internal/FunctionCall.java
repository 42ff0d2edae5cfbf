package app.measurement.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * A call of the function registered under name (a FunctionEntry code) with unevaluated arguments.
 */
public final class FunctionCall implements Value {

    public final String name;
    public final ArrayList<Value> arguments;

    public FunctionCall(String name, List<Value> arguments) {
        this.name = name;
        this.arguments = new ArrayList<>(arguments);
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String toText() {
        return name + arguments;
    }
}

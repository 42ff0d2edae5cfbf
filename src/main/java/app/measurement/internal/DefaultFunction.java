package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * The registry's fallback for names no handler declares: it refuses them.
 */
public final class DefaultFunction extends FunctionTable {

    @Override
    public Value invoke(String name, Context2 context, List<Value> arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}

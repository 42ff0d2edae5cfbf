package app.measurement.internal;

import java.util.List;

import script.Context2;

/**
 * A script function that can be called with arguments.
 */
public interface Callable {
    Value call(Context2 context, List<Value> arguments);
}

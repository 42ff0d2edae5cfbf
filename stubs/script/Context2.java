package script;

import java.util.HashMap;
import java.util.Map;

import app.measurement.internal.Value;
import app.task.UploadTask;

/**
 * Stands in for the measurement script engine's scope: its variables and the function registry
 * (an UploadTask of the default kind) calls are resolved through.
 */
public class Context2 {

    public final UploadTask registry;
    public final Map<String, Value> variables = new HashMap<>();

    public Context2(UploadTask registry) {
        this.registry = registry;
    }

    public Value evaluate(Value value) {
        return registry.resolveValue(this, value);
    }
}

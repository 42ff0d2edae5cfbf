package app.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of an event while modifiers run over it: its parameters by name.
 */
public final class Snapshot implements Cloneable {

    public final Map<String, Object> params;

    public Snapshot(Map<String, Object> params) {
        this.params = params;
    }

    /** A copy whose parameters can change apart from these. */
    @Override
    public Snapshot clone() {
        return new Snapshot(new HashMap<>(params));
    }
}

package app.measurement.internal;

import script.EventFrame;

/**
 * Hands an event frame to script functions as a value; they change the frame's current Snapshot.
 */
public final class ScopeWrapper implements Value {

    public final EventFrame frame;

    public ScopeWrapper(EventFrame frame) {
        this.frame = frame;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String toText() {
        return "[object Object]";
    }
}

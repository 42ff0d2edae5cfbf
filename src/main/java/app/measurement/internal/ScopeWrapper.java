package app.measurement.internal;

import androidx.fragment.app.k0_2;

/**
 * Hands an event frame to script functions as a value; they change the frame's current Snapshot.
 */
public final class ScopeWrapper implements Value {

    public final k0_2 frame;

    public ScopeWrapper(k0_2 frame) {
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

package androidx.fragment.app;

/**
 * Stands in for the measurement script engine's event frame (the build put it under this shortened
 * name): c holds the current app.measurement.internal.Snapshot of the event being modified.
 */
public class k0_2 {

    public Object c;
}

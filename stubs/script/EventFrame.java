package script;

/**
 * Stands in for the measurement script engine's event frame: c holds the current
 * app.measurement.internal.Snapshot of the event being modified.
 */
public class EventFrame {

    public Object c;
}

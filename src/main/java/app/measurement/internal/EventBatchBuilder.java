package app.measurement.internal;

/**
 * Builder of EventBatch.
 */
public final class EventBatchBuilder {

    /**
     * The argument is not used.
     */
    public EventBatchBuilder(Object unused) {
    }
}

package app.measurement.internal;

/**
 * Builder of EventBatch.
 */
public final class EventBatchBuilder extends GeneratedMessageLite.Builder<EventBatch, EventBatchBuilder> {

    /**
     * The argument is not used.
     */
    public EventBatchBuilder(Object unused) {
        super(EventBatch.getDefaultInstance());
    }
}

package app.measurement.internal;

/**
 * An event of an EventBatch.
 */
public final class Event implements MessageLiteOrBuilder {
}

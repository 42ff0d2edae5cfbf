package app.measurement.internal;

/**
 * An entry of an EventBatch.
 */
public final class Entry implements MessageLiteOrBuilder {
}

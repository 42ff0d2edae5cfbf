package app.measurement.internal;

/**
 * Marks a message of the measurement protocol.
 */
public interface MessageLiteOrBuilder {
}

package app.measurement.internal;

/**
 * Builder of ListingMessage.
 */
public final class ListingMessageBuilder {
}

package app.measurement.internal;

/**
 * An item of a ListingMessage.
 */
public final class Item implements MessageLiteOrBuilder {
}

package app.measurement.internal;

/**
 * Builder of ListingMessage.
 */
public final class ListingMessageBuilder extends GeneratedMessageLite.Builder<ListingMessage, ListingMessageBuilder> {

    public ListingMessageBuilder() {
        super(ListingMessage.getDefaultInstance());
    }
}

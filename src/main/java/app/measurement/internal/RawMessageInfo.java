package app.measurement.internal;

/**
 * The description a message gives of its fields: its default instance, the encoded field info and the
 * objects that info refers to (field names and message classes).
 */
public final class RawMessageInfo {

    public final MessageLiteOrBuilder defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLiteOrBuilder defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

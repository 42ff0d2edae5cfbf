package app.measurement.internal;

/**
 * A setting held by a SettingsMessage; unset settings read as the default instance.
 */
public final class Setting implements MessageLiteOrBuilder {

    private static final Setting DEFAULT_INSTANCE = new Setting();

    public static Setting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

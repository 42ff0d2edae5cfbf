package app.measurement.internal;

/**
 * Builder of SettingsMessage.
 */
public final class SettingsMessageBuilder {

    /**
     * The argument is not used.
     */
    public SettingsMessageBuilder(Object unused) {
    }
}

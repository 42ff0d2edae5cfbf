package app.measurement.internal;

/**
 * Makes the measurement Settings.
 */
public final class SettingsFactory {

    public Settings create() {
        return new Settings();
    }
}

package app.measurement.internal;

/**
 * The measurement settings handed out by SettingsSupplier.
 */
public final class Settings {
}

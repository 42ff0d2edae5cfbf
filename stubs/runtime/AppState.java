package runtime;

import app.ads.AppSettingsImpl;
import app.ads.Preferences;
import inject.Provider;

/**
 * Stands in for the ads SDK's process-wide state: its storage helper and its one settings object.
 */
public class AppState {

    public static final AppState instance = new AppState();

    public final Preferences preferences = new Preferences();
    public final Provider<AppSettingsImpl> settingsProvider;

    private AppState() {
        final AppSettingsImpl settings = new AppSettingsImpl();
        settingsProvider = () -> settings;
    }
}

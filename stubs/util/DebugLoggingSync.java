package util;

import android.content.Context;
import android.provider.Settings;

import adsinternal.AdDebugLog;

/**
 * Stand-in for the ads SDK's debug-logging loader: debug logging is on while the device's
 * developer options are on. Loads the flags once until they are cleared again.
 */
public final class DebugLoggingSync {

    private DebugLoggingSync() {
    }

    public static void refresh(Context context) {
        boolean enabled = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        synchronized (AdDebugLog.lock) {
            if (!AdDebugLog.enablementChecked) {
                AdDebugLog.enabled = enabled;
                AdDebugLog.enablementChecked = true;
            }
        }
    }
}

package support;

import android.util.Log;

/**
 * Stand-in for the ads SDK's logging utility: writes a debug message to the log.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static void logMessage(String message) {
        Log.d("Ads", message);
    }
}

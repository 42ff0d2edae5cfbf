package adsinternal;

import android.util.Log;

/**
 * Stand-in for the ads SDK's debug logger: the static flags say whether debug logging is on and
 * whether that was already checked (util.DebugLoggingSync loads them); w(message, error) logs a
 * warning.
 */
public class AdDebugLog {

    public static final Object lock = new Object();

    public static boolean enabled;

    public static boolean enablementChecked;

    public static void w(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public void logResponse(String response) {
        synchronized (lock) {
            if (!enabled) {
                return;
            }
        }
        Log.d("Ads", "Http response: " + response);
    }
}

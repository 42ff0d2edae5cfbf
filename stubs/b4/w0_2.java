package b4;

import android.util.Log;

/**
 * Stand-in for the ads SDK's logger (shortened name): w(message, error) logs a warning.
 */
public final class w0_2 {

    private w0_2() {
    }

    public static void w(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

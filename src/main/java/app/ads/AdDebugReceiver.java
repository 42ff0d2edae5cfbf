/*
 * Handles a broadcast by resetting the cached ad debug logging flag to disabled and unchecked
 * while holding AdDebugLog.lock, then asks DebugLoggingSync to refresh the state from the given
 * context.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import support.ConfigUtils;
import util.DebugLoggingSync;
import adsinternal.AdDebugLog;

/**
 * This {@link BroadcastReceiver} clears the cached ad debug logging state and reloads it.
 */
public final class AdDebugReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AdDebugLog.lock) {
            AdDebugLog.enabled = false;
            AdDebugLog.enablementChecked = false;
            ConfigUtils.logMessage("Ad debug logging enablement is out of date.");
        }
        // This call runs after the synchronized block ends, so the refresh does not hold
        // AdDebugLog.lock.
        DebugLoggingSync.refresh(context);
    }
}

package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' GooglePlayServicesUtil: getRemoteContext(context) gives the context
 * that holds the ads flag preferences. There is no Play services app here, so it is the app's own
 * context.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static Context getRemoteContext(Context context) {
        return context.getApplicationContext();
    }
}

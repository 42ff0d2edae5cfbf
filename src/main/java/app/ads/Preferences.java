package app.ads;

import android.content.Context;

/**
 * Access to the ads SDK's SharedPreferences files.
 */
public final class Preferences {

    /**
     * Removes key from the SharedPreferences file called name.
     */
    public static void handle(Context context, String name, String key) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}

package context;

import android.content.Context;

/**
 * Stands in for AndroidX Activity's context-available listener: called once the host has a
 * context.
 */
public interface ContextInitializer {

    void initialize(Context context);
}

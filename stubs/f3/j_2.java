package f3;

import android.content.Context;

/**
 * Stand-in for the Play services context helper (shortened name): a(context) gives the context
 * that holds the ads flag preferences. There is no Play services app here, so it is the app's own
 * context.
 */
public final class j_2 {

    private j_2() {
    }

    public static Context a(Context context) {
        return context.getApplicationContext();
    }
}

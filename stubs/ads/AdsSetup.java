package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mobile Ads SDK initialisation: there is nothing to set up, so it completes at
 * once and tells the listener on the main looper.
 */
public class AdsSetup {

    public static void initialize(Context context, u2.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new u2.b_2()));
    }
}

package q2;

import android.content.Context;

/**
 * Stand-in for MobileAds under its shortened name: a(...) is initialize, as ads.AdsSetup does it.
 */
public class k_2 {

    public static void a(Context context, u2.c_2 listener) {
        ads.AdsSetup.initialize(context, listener);
    }
}

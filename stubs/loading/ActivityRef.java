package loading;

import android.app.Activity;

import q2.h_2;

/**
 * Stand-in for a loaded AdMob interstitial (y2.a_2). Loads never fill here, so only a test makes
 * one. Showing it has no content: the callback hears that it was shown, then dismissed.
 */
public class ActivityRef extends y2.a_2 {
    public h_2 callback;

    @Override
    public void b(h_2 callback) {
        this.callback = callback;
    }

    @Override
    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}

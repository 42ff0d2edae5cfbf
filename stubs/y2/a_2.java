package y2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequestParams;
import errors.ErrorInfo;
import loading.ActivityCallback;

/**
 * Stand-in for AdMob's InterstitialAd. There is no ad network here: a load never fills, and the
 * callback gets the no-fill error on the main looper. b(...) sets the full-screen callback and
 * d(...) shows a loaded ad (see loading.ActivityRef).
 */
public abstract class a_2 {

    public static void a(Context context, String adUnitId, AdRequestParams request, ActivityCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(new ErrorInfo()));
    }

    public abstract void b(q2.h_2 callback);

    public abstract void d(Activity activity);
}

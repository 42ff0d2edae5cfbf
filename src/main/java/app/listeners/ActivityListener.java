package app.listeners;

import com.zallemex.pomodorotimer.activities.StartActivity;
import errors.ErrorInfo;
import loading.ActivityCallback;
import loading.ActivityRef;

public class ActivityListener extends ActivityCallback {
    public final StartActivity activity;

    public ActivityListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * A successful load stores the result in interstitialAd. A failed one sets the field to null,
     * so it must be checked before use.
     */
    @Override
    public void onSuccess(Object result) {
        ActivityRef ref = (ActivityRef) result;
        activity.interstitialAd = ref;
    }

    @Override
    public void onError(ErrorInfo loadAdError) {
        activity.interstitialAd = null;
    }
}

package loading;

import errors.ErrorInfo;

/**
 * Stand-in for AdMob's InterstitialAdLoadCallback: onSuccess gets the loaded ad, onError the
 * load error.
 */
public abstract class ActivityCallback {

    public void onSuccess(Object ad) {
    }

    public void onError(ErrorInfo loadAdError) {
    }
}

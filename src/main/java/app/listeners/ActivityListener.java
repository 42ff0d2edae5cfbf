/*
 * Receives the result of an interstitial ad load for a StartActivity and stores it in the
 * activity's interstitialAd field. A successful load stores the loaded ad, and a failed load sets
 * the field to null, clearing any earlier ad.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zallemex.pomodorotimer.activities.StartActivity;

public class ActivityListener extends InterstitialAdLoadCallback {
    public final StartActivity activity;

    public ActivityListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}

package app.dashboard;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zallemex.pomodorotimer.R;

/**
 * The graph page's watch-ads button: loads an ad, and once it is shown opens the premium
 * statistics. A load that fails tells the user no ad is available; premium stays locked.
 */
public final class WatchAdsListener extends InterstitialAdLoadCallback implements View.OnClickListener {
    public final GraphPageFragment fragment;
    public final Dialog dialog;

    public WatchAdsListener(GraphPageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(fragment.getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, this);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.show(fragment.getActivity());
        fragment.showPremiumFeature();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Toast.makeText(fragment.getActivity(), R.string.no_ad_available, Toast.LENGTH_LONG).show();
    }
}

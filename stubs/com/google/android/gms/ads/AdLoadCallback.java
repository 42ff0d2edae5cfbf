package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdLoadCallback: onAdLoaded gets the loaded ad, onAdFailedToLoad the load
 * error.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

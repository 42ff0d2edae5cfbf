package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's InitializationStatus. No adapters are set up here, so it holds nothing.
 */
public interface InitializationStatus {
}

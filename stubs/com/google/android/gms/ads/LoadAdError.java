package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's LoadAdError: the error a failed ad load (here always no fill) hands to its
 * callback.
 */
public final class LoadAdError extends AdError {
}

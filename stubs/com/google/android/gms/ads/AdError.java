package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdError. No caller reads its code or message, so it carries none.
 */
public class AdError {
}

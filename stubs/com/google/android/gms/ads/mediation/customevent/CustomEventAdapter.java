package com.google.android.gms.ads.mediation.customevent;

/**
 * Stands in for AdMob's custom-event mediation adapter; UploadTask kind 3 only holds one.
 */
public class CustomEventAdapter {
}

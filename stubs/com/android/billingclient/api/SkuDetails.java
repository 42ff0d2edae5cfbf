package com.android.billingclient.api;

/**
 * Stands in for Play Billing's SkuDetails: one product the store lists, kept as its JSON text.
 */
public class SkuDetails {
    public final String a;

    public SkuDetails(String json) {
        this.a = json;
    }
}

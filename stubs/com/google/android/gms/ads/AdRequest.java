package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest and its Builder. The app sets nothing on the builder.
 */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

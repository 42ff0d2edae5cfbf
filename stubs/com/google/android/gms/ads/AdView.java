package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AdMob's banner AdView: a plain View. There is no ad network here, so a load never
 * fills and the banner stays empty.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The request never fills, so nothing is shown. */
    public void loadAd(AdRequest adRequest) {
    }
}

package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ColorTemplate.
 */
public class ColorTemplate {
    /** Turns "#rrggbb" into an opaque colour. */
    public static int rgb(String hex) {
        return Color.parseColor(hex);
    }
}

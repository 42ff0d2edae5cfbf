package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry: one stacked bar at x.
 */
public class BarEntry {
    private final float x;
    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        this.x = x;
        mYVals = vals;
    }

    public float[] getYVals() {
        return mYVals;
    }
}

package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener. The stand-in chart draws nothing,
 * so no value is ever selected.
 */
public interface OnChartValueSelectedListener {
}

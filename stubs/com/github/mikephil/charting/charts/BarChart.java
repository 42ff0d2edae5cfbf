/*
 * Unlike MPAndroidChart's BarChart, which renders bars, axes and legend from its data, this stub
 * is a plain View that draws nothing; setters only store values, and setData skips the library's
 * recalculation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's BarChart, a renderer: a plain View that keeps the data, axes,
 * legend and settings set on it and draws nothing more.
 */
public class BarChart extends View {
    public final Description description = new Description();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public final XAxis xAxis = new XAxis();
    public final Legend legend = new Legend();
    /** Animates the bars; its update listener redraws the chart. */
    private final ChartAnimator mAnimator = new ChartAnimator(animation -> invalidate());
    public OnChartValueSelectedListener selectionListener;
    public BarData data;
    public int maxVisibleValueCount;
    public boolean pinchZoom, drawGridBackground, drawBarShadow, drawValueAboveBar, highlightFullBar, fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    public Legend getLegend() {
        return legend;
    }
}

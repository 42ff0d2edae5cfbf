package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's IDataSet.
 */
public interface IDataSet {
    void setValueFormatter(ValueFormatter f);

    void setValueTextColor(int color);
}

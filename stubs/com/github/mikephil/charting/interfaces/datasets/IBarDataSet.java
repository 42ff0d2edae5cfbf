package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's IBarDataSet.
 */
public interface IBarDataSet extends IDataSet {
}

package chartdata;

import java.util.List;

import chartdatasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarData; i holds the data sets.
 */
public class BarData {
    public final List<IBarDataSet> i;

    public BarData(List<IBarDataSet> dataSets) {
        this.i = dataSets;
    }
}

package chartdatasets;

/**
 * Stand-in for MPAndroidChart's IDataSet.
 */
public interface IDataSet {
    void setValueFormatter(f2.c_2 formatter);

    void setValueTextColor(int color);
}

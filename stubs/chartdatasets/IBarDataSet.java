package chartdatasets;

/**
 * Stand-in for MPAndroidChart's IBarDataSet.
 */
public interface IBarDataSet extends IDataSet {
}

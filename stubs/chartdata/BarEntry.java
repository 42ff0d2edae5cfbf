package chartdata;

/**
 * Stand-in for MPAndroidChart's BarEntry: one stacked bar at x.
 */
public class BarEntry {
    public final float x;
    public final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }
}

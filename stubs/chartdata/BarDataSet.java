package chartdata;

import java.util.List;

import chartdatasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarDataSet: the entries and label, a the colours, k whether
 * values are drawn, z the stack labels.
 */
public class BarDataSet implements IBarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    public List<Integer> a;
    public boolean k = true;
    public String[] z;
    public f2.c_2 valueFormatter;
    public int valueTextColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public void setValueFormatter(f2.c_2 formatter) {
        valueFormatter = formatter;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}

/*
 * Turns chart X-axis values into day labels for the premium graph, built from the day string in
 * the activity's resources.
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Renders X values as "Day N" (R.string.day), counting from 1. */
public class DayAxisFormatter extends ValueFormatter {
    public final PremiumGraphActivity activity;

    public DayAxisFormatter(PremiumGraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Truncation happens before adding one, so 0f ends in 1 and 2.7f ends in 3.
        return activity.getString(R.string.day) + " " + ((int) value + 1);
    }
}

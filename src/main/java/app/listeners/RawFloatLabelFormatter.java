/*
 * Formats chart value labels with String.valueOf(float), so 12f shows as "12.0"; the constructor
 * keeps no reference to the activity.
 */
package app.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Renders a value as its raw Float.toString. */
public class RawFloatLabelFormatter extends ValueFormatter {
    public RawFloatLabelFormatter(PremiumGraphActivity activity) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

/*
 * Formats chart values as plain Java float text, for example 3f as "3.0" and 0.5f as "0.5"; the
 * activity argument is ignored.
 */
package app.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Renders a value as its raw Float.toString. */
public class RawFloatAxisFormatter extends ValueFormatter {
    public RawFloatAxisFormatter(PremiumGraphActivity activity) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

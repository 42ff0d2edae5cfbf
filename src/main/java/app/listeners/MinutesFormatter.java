/*
 * Formats NumberPicker values as at least two digits in the default locale, so 7 shows as "07";
 * INSTANCE is one shared formatter.
 */
package app.listeners;

import android.widget.NumberPicker;

import java.util.Locale;

public final class MinutesFormatter implements NumberPicker.Formatter {
    public static final MinutesFormatter INSTANCE = new MinutesFormatter();

    @Override
    public final String format(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }
}

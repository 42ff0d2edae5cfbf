package app.listeners;

import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Renders a value as its raw Float.toString. */
public class RawFloatLabelFormatter extends f2.c_2 {
    public RawFloatLabelFormatter(PremiumGraphActivity activity) {
    }

    @Override
    public String c(float value) {
        // No rounding or unit is added: 12.5f gives "12.5".
        return String.valueOf(value);
    }
}

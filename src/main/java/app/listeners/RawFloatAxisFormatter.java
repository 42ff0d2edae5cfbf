package app.listeners;

import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Renders a value as its raw Float.toString. */
public class RawFloatAxisFormatter extends f2.c_2 {
    public RawFloatAxisFormatter(PremiumGraphActivity activity) {
    }

    @Override
    public String c(float value) {
        // No rounding or unit is added: 3f gives "3.0".
        return String.valueOf(value);
    }
}

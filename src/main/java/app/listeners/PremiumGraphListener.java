package app.listeners;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Chart listener for PremiumGraphActivity with no behaviour of its own. */
public class PremiumGraphListener implements OnChartValueSelectedListener {
    /**
     * The activity argument is neither stored nor used.
     */
    public PremiumGraphListener(PremiumGraphActivity activity) {
    }
}

package app.listeners;

import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

/** Chart listener for PremiumGraphActivity with no behaviour of its own. */
public class PremiumGraphListener implements j2.d_2 {
    /**
     * The activity argument is neither stored nor used.
     */
    public PremiumGraphListener(PremiumGraphActivity activity) {
    }
}

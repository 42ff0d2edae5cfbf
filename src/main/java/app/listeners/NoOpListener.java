package app.listeners;

import com.zallemex.pomodorotimer.activities.StartActivity;
import startup.EventInfo;
import startup.EventListener;

/**
 * Shared stateless listener that ignores every event.
 */
public final class NoOpListener implements EventListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onEvent(EventInfo eventInfo) {
        final int DEFAULT_INT = StartActivity.DEFAULT_INT;
    }
}

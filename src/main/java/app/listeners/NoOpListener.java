/*
 * Implements EventListener with an empty onEvent, so every event is ignored; INSTANCE is one
 * shared object.
 */
package app.listeners;

import startup.EventInfo;
import startup.EventListener;

public final class NoOpListener implements EventListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onEvent(EventInfo eventInfo) {
    }
}

package startup;

/**
 * Stand-in for an SDK event listener under the build's renamed package: onEvent gets each event.
 */
public interface EventListener {
    void onEvent(EventInfo eventInfo);
}

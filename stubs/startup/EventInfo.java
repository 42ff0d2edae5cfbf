package startup;

/**
 * Stand-in for the event an SDK hands to startup.EventListener. No caller reads anything from it.
 */
public class EventInfo {
}

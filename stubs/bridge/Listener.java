package bridge;

/**
 * Stands in for the listener an ads bridge reports to.
 */
public interface Listener {
}

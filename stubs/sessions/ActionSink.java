package sessions;

/**
 * Stands in for the sessions library's deferred state check: resolveState() answers it.
 */
public interface ActionSink {
    Object resolveState();
}

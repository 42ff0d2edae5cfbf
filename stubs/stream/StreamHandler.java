package stream;

/**
 * Stand-in for Firestore's stream handler; Listener is the owner type one DelegatingCallback
 * constructor takes.
 */
public interface StreamHandler {

    interface Listener {
    }
}

package stream;

/**
 * Stand-in for Firestore's remote stream; Callback marks a stream callback (the project calls
 * none of its members).
 */
public interface Stream {

    interface Callback {
    }
}

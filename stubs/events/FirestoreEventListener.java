package events;

/**
 * Stand-in for Cloud Firestore's EventListener: value is the snapshot (or null), error the failure.
 */
public interface FirestoreEventListener {
    void onEvent(Object value, com.google.firebase.firestore.c_2 error);
}

package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore's ListenerRegistration: what adding a snapshot listener returns.
 */
public interface ListenerRegistration {
    /** Stops the listener; it hears of no further change. */
    void remove();
}

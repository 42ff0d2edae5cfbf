package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore's EventListener: value is the snapshot (or null), error the failure.
 */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}

package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;

/**
 * Stand-in for Cloud Firestore's FirebaseFirestore: one instance per process over one in-memory
 * store (FirestoreClient).
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Turns the values a caller writes into stored data. */
    public final UserDataReader userDataReader = new UserDataReader();
    /** The store; made by ensureClientConfigured(). */
    public FirestoreClient client;

    public static FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** A top-level collection. */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath, this);
    }

    /** Makes the store on first use and returns it. */
    public FirestoreClient ensureClientConfigured() {
        if (client == null) {
            client = new FirestoreClient(this);
        }
        return client;
    }
}

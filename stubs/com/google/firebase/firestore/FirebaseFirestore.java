package com.google.firebase.firestore;

import core.FirestoreClient;
import f5.UserDataReader;

/**
 * Stand-in for Cloud Firestore's FirebaseFirestore: one instance per process over one in-memory
 * store (core.FirestoreClient).
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Turns the values a caller writes into stored data. */
    public final UserDataReader g = new UserDataReader();
    /** The store; made by b(). */
    public FirestoreClient i;

    /** getInstance. */
    public static FirebaseFirestore c() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** collection: a top-level collection. */
    public d5.c_2 a(String collectionPath) {
        return new d5.c_2(collectionPath, this);
    }

    /** ensureClientConfigured: makes the store on first use and returns it. */
    public FirestoreClient b() {
        if (i == null) {
            i = new FirestoreClient(this);
        }
        return i;
    }
}

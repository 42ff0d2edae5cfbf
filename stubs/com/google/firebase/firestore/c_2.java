package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore's FirebaseFirestoreException (build name c_2).
 */
public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}

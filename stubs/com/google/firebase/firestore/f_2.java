package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore's Query under its build name f_2; see Query.
 */
public class f_2 extends Query {
    public f_2(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }
}

package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore's CollectionReference.
 */
public class CollectionReference extends Query {
    public CollectionReference(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }

    /** The document id in this collection. */
    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id, firestore);
    }
}

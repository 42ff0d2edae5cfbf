package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's DocumentSnapshot: a document's data when it was read.
 */
public class DocumentSnapshot {
    public final DocumentReference reference;
    /** The fields, or null when the document does not exist. */
    public final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field's value, or null. */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public DocumentReference getReference() {
        return reference;
    }
}

package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's DocumentSnapshot: a document's data when it was read. b_2 is
 * the concrete class.
 */
public abstract class DocumentSnapshot {
    public final a_2 reference;
    /** The fields, or null when the document does not exist. */
    public final Map<String, Object> data;

    public DocumentSnapshot(a_2 reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    /** exists. */
    public boolean a() {
        return data != null;
    }

    /** The field's value, or null. */
    public Object b(String field) {
        return data == null ? null : data.get(field);
    }

    public Object get(String field) {
        return b(field);
    }

    /** getData: the fields, or null when the document does not exist. */
    public Map<String, Object> c() {
        return data;
    }

    /** getReference. */
    public a_2 e() {
        return reference;
    }
}

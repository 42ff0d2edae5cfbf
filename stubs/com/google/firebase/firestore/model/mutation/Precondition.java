package com.google.firebase.firestore.model.mutation;

/**
 * Stand-in for Cloud Firestore's Precondition.
 */
public final class Precondition {
    /** Whether the document must exist for the write. */
    public final boolean exists;

    public Precondition(boolean exists) {
        this.exists = exists;
    }

    public static Precondition exists(boolean exists) {
        return new Precondition(exists);
    }
}

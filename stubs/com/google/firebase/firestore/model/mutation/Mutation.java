package com.google.firebase.firestore.model.mutation;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's Mutation: one write to one document.
 */
public final class Mutation {
    /** The document's path. */
    public final String key;
    /** The fields written; null deletes the document. */
    public final Map<String, Object> data;
    /** True merges the fields into the document, false replaces it. */
    public final boolean merge;
    /** Null writes whatever the document's state. */
    public final Precondition precondition;

    public Mutation(String key, Map<String, Object> data, boolean merge, Precondition precondition) {
        this.key = key;
        this.data = data;
        this.merge = merge;
        this.precondition = precondition;
    }
}

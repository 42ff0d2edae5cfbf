package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.Precondition;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's UserData: what UserDataReader makes of the values written.
 */
public final class UserData {
    /** Fields to update. */
    public static final class ParsedUpdateData {
        public final Map<String, Object> data;

        public ParsedUpdateData(Map<String, Object> data) {
            this.data = data;
        }

        /** An update of the document at key under precondition. */
        public Mutation toMutation(String key, Precondition precondition) {
            return new Mutation(key, data, true, precondition);
        }
    }
}

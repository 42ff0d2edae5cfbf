package com.google.firebase.firestore;

import java.util.Map;

import core.ViewSnapshot;

/**
 * Stand-in for Cloud Firestore's QuerySnapshot: the documents a query found, each as a b_2.
 */
public final class QuerySnapshot extends h_2 {
    /** query is the one that ran; the documents are all that is kept of it. */
    public QuerySnapshot(Query query, ViewSnapshot view, FirebaseFirestore firestore) {
        for (Map.Entry<String, Map<String, Object>> document : view.documents.entrySet()) {
            documents.add(new b_2(new a_2(document.getKey(), firestore), document.getValue()));
        }
    }
}

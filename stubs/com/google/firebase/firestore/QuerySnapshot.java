package com.google.firebase.firestore;

import com.google.firebase.firestore.core.ViewSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore's QuerySnapshot: the documents a query found.
 */
public final class QuerySnapshot {
    /** The documents, ordered by id. */
    private final List<DocumentSnapshot> documents = new ArrayList<>();

    /** query is the one that ran; the documents are all that is kept of it. */
    public QuerySnapshot(Query query, ViewSnapshot view, FirebaseFirestore firestore) {
        for (Map.Entry<String, Map<String, Object>> document : view.documents.entrySet()) {
            documents.add(new DocumentSnapshot(new DocumentReference(document.getKey(), firestore), document.getValue()));
        }
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}

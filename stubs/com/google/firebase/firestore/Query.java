package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.statistics.DelegatingCallback;

/**
 * Stand-in for Cloud Firestore's Query: every document of one collection.
 */
public class Query {
    /** The collection's path, e.g. "Users/u1/Tasks". */
    public final String path;
    public final FirebaseFirestore firestore;

    public Query(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    /** The documents now stored, as a QuerySnapshot made by DelegatingCallback.then. */
    public Task<QuerySnapshot> get() {
        return firestore.ensureClientConfigured().getDocuments(this).continueWith(TaskExecutors.MAIN_THREAD, new DelegatingCallback(this));
    }

    /**
     * listener gets a QuerySnapshot now and after every change to the collection, on the main
     * thread, until the registration it returns is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.ensureClientConfigured().listen(path, true, TaskExecutors.MAIN_THREAD, listener);
    }
}

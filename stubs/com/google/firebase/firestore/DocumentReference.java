package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Util;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore's DocumentReference.
 */
public final class DocumentReference {
    /** The key: the document's path, e.g. "Users/u1". */
    public final String key;
    public final FirebaseFirestore firestore;

    public DocumentReference(String path, FirebaseFirestore firestore) {
        this.key = path;
        this.firestore = firestore;
    }

    /** A subcollection of this document. */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(key + "/" + collectionPath, firestore);
    }

    /** A snapshot of the document; a missing one does not exist and has no data. */
    public Task<DocumentSnapshot> get() {
        return firestore.ensureClientConfigured().getDocument(this);
    }

    /** The document becomes data, replacing what was there. */
    public Task<Void> set(Map<String, Object> data) {
        return write(new Mutation(key, firestore.userDataReader.parseSetData(data), false, null));
    }

    /** The fields given replace theirs; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> fields) {
        return write(firestore.userDataReader.parseUpdateData(fields).toMutation(key, Precondition.exists(true)));
    }

    /** update with field, value and further field/value pairs. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(Util.collectUpdateArguments(1, field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return write(new Mutation(key, null, false, null));
    }

    /**
     * listener gets a DocumentSnapshot now and after every change to the document, or null while
     * it does not exist, on the main thread, until the registration it returns is removed. The
     * activity is not used.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        return firestore.ensureClientConfigured().listen(key, false, TaskExecutors.MAIN_THREAD, listener);
    }

    private Task<Void> write(Mutation mutation) {
        return firestore.ensureClientConfigured().write(Collections.singletonList(mutation));
    }
}

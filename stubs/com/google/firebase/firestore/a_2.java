package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import events.FirestoreEventListener;

/**
 * Stand-in for Cloud Firestore's DocumentReference (build name a_2).
 */
public final class a_2 {
    /** The key: the document's path, e.g. "Users/u1". */
    public final String a;
    public final FirebaseFirestore b;

    public a_2(String path, FirebaseFirestore firestore) {
        this.a = path;
        this.b = firestore;
    }

    /** collection: a subcollection of this document. */
    public d5.c_2 b(String collectionPath) {
        return new d5.c_2(a + "/" + collectionPath, b);
    }

    /** get: a snapshot of the document; a missing one does not exist and has no data. */
    public Task<b_2> d() {
        return b.b().a(this);
    }

    /** set: the document becomes data, replacing what was there. */
    public Task<Void> e(Map<String, Object> data) {
        return write(new i5.e_2(a, b.g.a(data), false, null));
    }

    /** update: the fields given replace theirs; fails when the document does not exist. */
    public Task<Void> h(Map<String, Object> fields) {
        return write(b.g.f(fields).a(a, i5.j_2.a(true)));
    }

    /** update with field, value and further field/value pairs. */
    public Task<Void> g(String field, Object value, Object... more) {
        return h(l5.m_2.a(1, field, value, more));
    }

    /** delete. */
    public Task<Void> c() {
        return write(new i5.e_2(a, null, false, null));
    }

    /**
     * addSnapshotListener: listener gets a b_2 now and after every change to the document, or
     * null while it does not exist, on executor, until the registration it returns is removed. The
     * options and activity are not used.
     */
    public ListenerRegistration a(Executor executor, f5.j_2.a_2 options, Activity activity, FirestoreEventListener listener) {
        return b.b().a(a, false, executor, listener);
    }

    private Task<Void> write(i5.e_2 mutation) {
        return b.b().c(Collections.singletonList(mutation));
    }
}

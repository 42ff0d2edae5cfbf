package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.app.Activity;

import java.util.concurrent.Executor;

import app.statistics.DelegatingCallback;
import events.FirestoreEventListener;

/**
 * Stand-in for Cloud Firestore's Query: every document of one collection. f_2,
 * database.CollectionRef and d5.c_2 are the other names it is called by.
 */
public class Query {
    /** The collection's path, e.g. "Users/u1/Tasks". */
    public final String a;
    public final FirebaseFirestore b;

    public Query(String path, FirebaseFirestore firestore) {
        this.a = path;
        this.b = firestore;
    }

    /** get: the documents now stored, as a QuerySnapshot made by DelegatingCallback.then. */
    public Task<h_2> b() {
        return b.b().a(this).continueWith(TaskExecutors.MAIN_THREAD, new DelegatingCallback(this));
    }

    public Task<h_2> get() {
        return b();
    }

    /**
     * addSnapshotListener: listener gets a QuerySnapshot now and after every change to the
     * collection, on executor, until the registration it returns is removed. The options and
     * activity are not used.
     */
    public ListenerRegistration a(Executor executor, f5.j_2.a_2 options, Activity activity, FirestoreEventListener listener) {
        return b.b().a(a, true, executor, listener);
    }
}

package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.model.mutation.Mutation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Stand-in for Cloud Firestore's FirestoreClient: the in-memory store of one process. Writes
 * apply at once; the tasks they return complete later on the main looper, and snapshot
 * listeners hear of each change on their executors.
 */
public final class FirestoreClient {
    public final FirebaseFirestore firestore;
    /** Every document's fields by its path, e.g. "Users/u1/Tasks/t1". */
    public final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public FirestoreClient(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** Runs a collection query. */
    public Task<ViewSnapshot> getDocuments(Query query) {
        return done(view(query.path), null);
    }

    /** Reads one document. */
    public Task<DocumentSnapshot> getDocument(DocumentReference reference) {
        return done(snapshot(reference.key), null);
    }

    /**
     * Writes mutations all together: when one's precondition fails, none is written and the
     * task fails.
     */
    public Task<Void> write(List<Mutation> mutations) {
        for (Mutation mutation : mutations) {
            if (mutation.precondition != null && mutation.precondition.exists != documents.containsKey(mutation.key)) {
                return done(null, new FirebaseFirestoreException("NOT_FOUND: precondition failed for " + mutation.key));
            }
        }
        HashSet<String> changed = new HashSet<>();
        for (Mutation mutation : mutations) {
            if (mutation.data == null) {
                documents.remove(mutation.key);
            } else {
                Map<String, Object> fields = new HashMap<>();
                if (mutation.merge) {
                    fields.putAll(documents.get(mutation.key));
                }
                fields.putAll(mutation.data);
                documents.put(mutation.key, fields);
            }
            changed.add(mutation.key);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            for (String key : changed) {
                if (listener.path.equals(listener.collection ? parent(key) : key)) {
                    listener.fire();
                    break;
                }
            }
        }
        return done(null, null);
    }

    /** Registers a snapshot listener on a collection or a document and fires it once. */
    public Listener listen(String path, boolean collection, Executor executor, EventListener listener) {
        Listener registered = new Listener(path, collection, executor, listener);
        listeners.add(registered);
        registered.fire();
        return registered;
    }

    /** Empties the store and drops its listeners. */
    public void clear() {
        documents.clear();
        listeners.clear();
    }

    private ViewSnapshot view(String collection) {
        ViewSnapshot view = new ViewSnapshot();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            if (parent(document.getKey()).equals(collection)) {
                view.documents.put(document.getKey(), (Map<String, Object>) UserDataReader.copy(document.getValue()));
            }
        }
        return view;
    }

    private DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(new DocumentReference(path, firestore), (Map<String, Object>) UserDataReader.copy(documents.get(path)));
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    private static <T> Task<T> done(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (failure == null) {
                source.setResult(result);
            } else {
                source.setException(failure);
            }
        });
        return source.getTask();
    }

    /** A snapshot listener on one collection or document. */
    public final class Listener implements ListenerRegistration {
        public final String path;
        public final boolean collection;
        public final Executor executor;
        public final EventListener listener;

        Listener(String path, boolean collection, Executor executor, EventListener listener) {
            this.path = path;
            this.collection = collection;
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void remove() {
            listeners.remove(this);
        }

        /** Hands the listener the current snapshot: a QuerySnapshot, a DocumentSnapshot, or null for a missing document. */
        void fire() {
            Object value;
            if (collection) {
                value = new QuerySnapshot(new Query(path, firestore), view(path), firestore);
            } else {
                value = documents.containsKey(path) ? snapshot(path) : null;
            }
            executor.execute(() -> listener.onEvent(value, null));
        }
    }
}

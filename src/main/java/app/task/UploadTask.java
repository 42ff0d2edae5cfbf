/*
 * Keeps two untyped slots, data and extra, whose contents are fixed by kind, which the constructor
 * that built the instance sets once. Each method casts the slots to the types its role expects, so
 * it only works on an instance built for that role. One role handles the result of a network
 * upload: it deletes the acknowledged queue rows in one database transaction, or records the
 * failure, and then reschedules uploads. Other roles bind SQL arguments, pick session entries,
 * dispatch script function calls through a handler map keyed by code, and run ordered callables
 * against an event frame with rollback. The last keeps two immutable sorted key trees in step.
 */
package app.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import script.EventFrame;

import sessions.ActionSink;
import sessions.ConfigUtils;
import sessions.SessionEntry;
import sessions.SessionStore;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.BundleKeys;

import index.EmptyKeyOrder;
import index.EmptyValueOrder;
import index.Holder;
import index.SortKey;

import paths.NodePath;
import paths.PathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import util.Named;
import util.StatusUtils;

import app.measurement.internal.AddFunction;
import app.measurement.internal.ArrayHandler;
import app.measurement.internal.Callable;
import app.measurement.internal.DefaultFunction;
import app.measurement.internal.FunctionCall;
import app.measurement.internal.FunctionEntry;
import app.measurement.internal.FunctionTable;
import app.measurement.internal.MultiplyFunction;
import app.measurement.internal.NumberHandler;
import app.measurement.internal.NumberValue;
import app.measurement.internal.ObjectHandler;
import app.measurement.internal.ScopeWrapper;
import app.measurement.internal.Snapshot;
import app.measurement.internal.StringHandler;
import app.measurement.internal.Value;

import app.persistentmap.ImmutableTree;

import app.ads.Preferences;

import runtime.AppState;

import measurement.AppContext;
import measurement.DatabaseHelper;
import measurement.NetworkMonitor;
import measurement.Provider;
import measurement.Receiver;

import common.Sink;

import script.Context2;

import bridge.Bridge;
import bridge.Listener;

import db.Binder;

import requests.Request;

// Shared holder for several roles; "kind" selects which one this instance plays.
public class UploadTask implements Callback, Named, Sink, Provider, ActionSink, Holder {
    /**
     * Set only by constructors; resolveState branches on it (8 against every other value), while
     * the other methods rely on the caller having built the matching kind.
     */
    public int kind;
    /**
     * Holds a String for kinds 0, 2, 6 and 7, a Context for 1, a CustomEventAdapter for 3, a
     * SessionStore for 8 and 9, a TreeMap for 5, a HashMap for 10 and the registry, and an
     * ImmutableTree for 11.
     */
    public Object data;
    /**
     * Holds the Object[] arguments for kind 0, a Bridge for 1, a Context for 2, a Request for 3, a
     * Receiver for 6, an AppContext for 7, a Bundle for 8, a List for 9, a DefaultFunction for the
     * registry, and the second map or tree for 5, 10 and 11.
     */
    public Object extra;

    // 5: ordered callable maps, 10: plain maps, 11: pair of sorted key sets, otherwise the function registry.
    public UploadTask(int kind) {
        this.kind = kind;
        if (kind == 5) {
            this.data = new TreeMap();
            this.extra = new TreeMap();
        } else if (kind == 10) {
            this.data = new HashMap();
            this.extra = new HashMap();
        } else if (kind == 11) {
            this.data = new ImmutableTree(Collections.emptyList(), EmptyKeyOrder.INSTANCE);
            this.extra = new ImmutableTree(Collections.emptyList(), EmptyValueOrder.INSTANCE);
        } else {
            this.data = new HashMap();
            this.extra = new DefaultFunction();
            // Order matters: registerHandler overwrites the entry for a code that is already
            // present, so where handlers share codes the later one wins, with MultiplyFunction(1)
            // taking precedence last.
            registerHandler(new MultiplyFunction(0));
            registerHandler(new NumberHandler());
            registerHandler(new ObjectHandler());
            registerHandler(new StringHandler());
            registerHandler(new AddFunction());
            registerHandler(new ArrayHandler());
            registerHandler(new MultiplyFunction(1));
        }
    }

    /**
     * Expects kind 7, with an AppContext in extra; it settles the batch of row ids held in
     * pendingRowIds from the response, either deleting those rows or marking them failed.
     */
    @Override
    public void onUploadFinished(String url, int responseCode, Throwable throwable, byte[] body, Map<String, List<String>> response) {
            AppContext appContext = (AppContext) this.extra;
            String str = (String) this.data;
            appContext.getScheduler().checkOnWorkerThread();
            appContext.checkInitialized();
            try {
                if (body == null) {
                    // A null body becomes empty so the success log can report body.length without
                    // a null check.
                    body = new byte[0];
                }
                List<Long> list = appContext.pendingRowIds;
                Objects.requireNonNull(list, "null reference");
                // After this the batch's ids live only in the local list; a null field stops the
                // callback at requireNonNull, and the finally block still runs.
                appContext.pendingRowIds = null;
                // Only 200 or 204 with no throwable counts as success, so a 201, or a 200 that
                // carries an exception, takes the failure path.
                if ((responseCode != 200 && responseCode != 204) || throwable != null) {
                    appContext.getLogger().verbose.log("Network upload failed. Will retry later. code, error", Integer.valueOf(responseCode), throwable);
                    appContext.settings.lastFailureTime.set(appContext.getClock().currentTimeMillis());
                    // 503 and 429 also stamp lastServerErrorTime, on top of the lastFailureTime
                    // every failure records.
                    if (responseCode == 503 || responseCode == 429) {
                        appContext.settings.lastServerErrorTime.set(appContext.getClock().currentTimeMillis());
                    }
                    DatabaseHelper databaseHelper = appContext.database;
                    AppContext.ensureInitialized(databaseHelper);
                    databaseHelper.recordFailedUploads(list);
                    appContext.scheduleUpload();
                } else {
                    try {
                        long now = appContext.getClock().currentTimeMillis();
                        appContext.settings.lastUploadTime.set(now);
                        // A zero failure time marks the last attempt as not failed before the next
                        // upload is scheduled.
                        appContext.settings.lastFailureTime.set(0L);
                        appContext.scheduleUpload();
                        appContext.getLogger().verbose.log("Successful upload. Got network response. code, size", Integer.valueOf(responseCode), Integer.valueOf(body.length));
                        DatabaseHelper databaseHelper2 = appContext.database;
                        AppContext.ensureInitialized(databaseHelper2);
                        // All deletes share one transaction, so endTransaction in the finally
                        // block commits them only if setTransactionSuccessful was reached.
                        databaseHelper2.beginTransaction();
                        try {
                            for (Long l : list) {
                                try {
                                    DatabaseHelper databaseHelper3 = appContext.database;
                                    AppContext.ensureInitialized(databaseHelper3);
                                    long longValue = l.longValue();
                                    databaseHelper3.checkOnWorkerThread();
                                    databaseHelper3.checkInitialized();
                                    SQLiteDatabase database = databaseHelper3.getWritableDatabase();
                                    String[] strArr = {String.valueOf(longValue)};
                                    try {
                                        // Each id must remove exactly one row; zero rows (already
                                        // deleted) or more are raised as SQLiteException, logged,
                                        // then rethrown to the handler below.
                                        if (database.delete("queue", "rowid=?", strArr) != 1) {
                                            throw new SQLiteException("Deleted fewer rows from queue than expected");
                                        }
                                    } catch (SQLiteException e) {
                                        databaseHelper3.owner.getLogger().error.log("Failed to delete a bundle in a queue table", e);
                                        throw e;
                                    }
                                } catch (SQLiteException e2) {
                                    // Rows listed here may already be gone; only other failures abort.
                                    List list2 = appContext.ignorableRowIds;
                                    // When ignorableRowIds is null, any delete failure leaves the
                                    // loop, which skips setTransactionSuccessful and reaches the
                                    // outer catch.
                                    if (list2 == null || !list2.contains(l)) {
                                        throw e2;
                                    }
                                }
                            }
                            DatabaseHelper databaseHelper4 = appContext.database;
                            AppContext.ensureInitialized(databaseHelper4);
                            // Reached only when every id was deleted or tolerated.
                            databaseHelper4.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper databaseHelper5 = appContext.database;
                            AppContext.ensureInitialized(databaseHelper5);
                            databaseHelper5.endTransaction();
                        }
                        // Cleared only after the whole batch is settled.
                        appContext.ignorableRowIds = null;
                        NetworkMonitor networkMonitor = appContext.networkMonitor;
                        AppContext.ensureInitialized(networkMonitor);
                        // With a connection and more queued data, upload continues at once;
                        // otherwise nextUploadTime is reset to -1 and scheduling decides
                        // afterwards.
                        if (networkMonitor.isConnected() && appContext.hasPendingUploads()) {
                            appContext.uploadPendingData();
                        } else {
                            appContext.nextUploadTime = -1L;
                            appContext.scheduleUpload();
                        }
                        // Zero records that uploading is not disabled; the database-error branch
                        // below sets a nonzero elapsedRealtime instead.
                        appContext.uploadDisabledTime = 0L;
                    } catch (SQLiteException e3) {
                        appContext.getLogger().error.log("Database error while trying to delete uploaded bundles", e3);
                        // Stamps the disable time with elapsedRealtime, a clock that does not
                        // change when the wall clock is set.
                        appContext.uploadDisabledTime = appContext.getClock().elapsedRealtime();
                        appContext.getLogger().verbose.log("Disable upload, time", appContext.uploadDisabledTime);
                    }
                }
            } finally {
                // Runs on every path, including exceptions, so the uploading flag never stays set
                // after this callback.
                appContext.uploading = false;
                appContext.afterUpload();
            }
    }

    public UploadTask(String event) {
        this(event, null);
    }

    /**
     * Kind 0: data holds the statement text, and extra holds the arguments that bindArguments
     * reads (null means none).
     */
    public UploadTask(String event, Object[] args) {
        this.kind = 0;
        this.data = event;
        this.extra = args;
    }

    /**
     * Binds each argument at its 1-based position by runtime type, so {null, 7, true} becomes
     * bindNull(1), bindLong(2, 7), bindLong(3, 1). Floats widen to double, booleans become 1 or 0,
     * and any other type, such as Character, throws IllegalArgumentException.
     */
    @Override
    public void bindArguments(StatementBinder binder) {
        Object[] objArr = (Object[]) this.extra;
        if (objArr != null) {
            int i = 0;
            for (Object obj : objArr) {
                int i2 = i + 1;
                if (obj == null) {
                    ((Binder) binder).program.bindNull(i2);
                } else if (obj instanceof byte[]) {
                    ((Binder) binder).program.bindBlob(i2, (byte[]) obj);
                } else if (obj instanceof Float) {
                    ((Binder) binder).program.bindDouble(i2, ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    ((Binder) binder).program.bindDouble(i2, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    ((Binder) binder).program.bindLong(i2, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    ((Binder) binder).program.bindLong(i2, ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    ((Binder) binder).program.bindLong(i2, ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    ((Binder) binder).program.bindLong(i2, ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    ((Binder) binder).program.bindString(i2, (String) obj);
                } else if (obj instanceof Boolean) {
                    ((Binder) binder).program.bindLong(i2, ((Boolean) obj).booleanValue() ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i2 + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
                i = i2;
            }
        }
    }

    @Override
    public String getName() {
        // Valid for the kinds whose data is a String: 0, 2, 6 and 7.
        return (String) this.data;
    }

    @Override
    public Object resolveState() {
        // Kind 8 checks one session's status change; every other kind falls to the default, which
        // expects a SessionStore and a List of names.
        switch (this.kind) {
            case 8:
                SessionStore sessionStore2 = (SessionStore) this.data;
                Bundle bundle = (Bundle) this.extra;
                Objects.requireNonNull(sessionStore2);
                // Bundle.getInt gives 0 for a missing key, so an absent or zero session_id, like
                // an unknown one, yields TRUE.
                int i3 = bundle.getInt("session_id");
                if (i3 != 0 && sessionStore2.sessions.containsKey(Integer.valueOf(i3))) {
                    SessionEntry sessionEntry3 = sessionStore2.sessions.get(Integer.valueOf(i3));
                    // A stored status of 6 always yields FALSE, whatever status the bundle
                    // carries.
                    if (((SessionEntry) sessionEntry3).state.status == 6) {
                        return Boolean.FALSE;
                    }
                    // TRUE when isValidTransition rejects moving from the stored status to the
                    // bundle's status, read under the key BundleKeys.of builds from "status".
                    return Boolean.valueOf(!StatusUtils.isValidTransition(((SessionEntry) sessionEntry3).state.status, bundle.getInt(BundleKeys.of("status", SessionStore.keyFor(bundle)))));
                }
                return Boolean.TRUE;
            default:
                // For each name in the list, keeps the entry with the highest sequence: seeing "a"
                // at 3 and then at 5 keeps 5. Ties keep the one seen first, and an entry with a
                // sequence of -1 or lower is never kept, since -1 is the starting bar.
                SessionStore sessionStore = (SessionStore) this.data;
                List set = (List) this.extra;
                Objects.requireNonNull(sessionStore);
                HashMap hashMap = new HashMap();
                for (SessionEntry sessionEntry : sessionStore.sessions.values()) {
                    String str = sessionEntry.state.name;
                    if (set.contains(str)) {
                        SessionEntry sessionEntry2 = (SessionEntry) hashMap.get(str);
                        int i2 = sessionEntry2 == null ? -1 : sessionEntry2.sequence;
                        if (i2 < sessionEntry.sequence) {
                            hashMap.put(str, sessionEntry);
                        }
                    }
                }
                return hashMap;
        }
    }

    public UploadTask(Context context, Listener listener) {
        this.kind = 1;
        this.data = context;
        // Kind 1: the Bridge receives this instance together with the listener.
        this.extra = new Bridge(this, listener);
    }

    /**
     * A plain value is returned unchanged; a FunctionCall is dispatched by name, first to the
     * handler map that registerHandler keys by decimal code (a call named "12" reaches the handler
     * with code 12), else to the DefaultFunction in extra.
     */
    public Value resolveValue(Context2 context2, Value value) {
        Value a2;
        ConfigUtils.checkNotNull(context2);
        if (!(value instanceof FunctionCall)) {
            return value;
        }
        FunctionCall functionCall = (FunctionCall) value;
        ArrayList<Value> arrayList = functionCall.arguments;
        String str = functionCall.name;
        if (((Map) this.data).containsKey(str)) {
            a2 = ((FunctionTable) ((Map) this.data).get(str)).invoke(str, context2, arrayList);
        } else {
            a2 = ((DefaultFunction) this.extra).invoke(str, context2, arrayList);
        }
        return a2;
    }

    /**
     * Kind 5: runs data's callables in ascending key order, cloning frame.c before each so that
     * the rollback undoes only that callable's changes. Then it runs extra's callables, ignoring
     * their results and never rolling back; every call shares one ScopeWrapper over the frame.
     */
    public void applyModifiers(Context2 context, EventFrame frame) {
        ScopeWrapper scopeWrapper = new ScopeWrapper(frame);
        for (Integer num : (Set<Integer>) ((TreeMap) this.data).keySet()) {
            Snapshot clone = ((Snapshot) frame.c).clone();
            int evaluateIndex = evaluateIndex(context, (Callable) ((TreeMap) this.data).get(num), scopeWrapper);
            // A result of 2 or a non-numeric result restores the state from before the call.
            if (evaluateIndex == 2 || evaluateIndex == -1) {
                frame.c = clone;
            }
        }
        for (Integer num2 : (Set<Integer>) ((TreeMap) this.extra).keySet()) {
            evaluateIndex(context, (Callable) ((TreeMap) this.extra).get(num2), scopeWrapper);
        }
    }

    /**
     * Adds one map entry per FunctionEntry, all pointing to the same handler object, keyed by the
     * decimal string of its code.
     */
    public void registerHandler(FunctionTable handler) {
        for (FunctionEntry e : handler.entries) {
            ((Map) this.data).put(Integer.valueOf(e.code).toString(), handler);
        }
    }

    // Returns the callable's result as an int, or -1 when the result is not a number.
    public static final int evaluateIndex(Context2 context, Callable callable, Value value) {
        Value a2 = callable.call(context, Collections.singletonList(value));
        // Because -1 also marks a non-number, a callable that returns the number -1 is treated
        // like one that returns a non-number.
        return a2 instanceof NumberValue ? ConfigUtils.toInt(a2.toNumber()) : -1;
    }

    /**
     * Uses the kind 2 layout: the Context from extra and the String from data go to
     * Preferences.handle along with the argument.
     */
    @Override
    public void clearStorage(String str) {
        Preferences preferences = AppState.instance.preferences;
        Preferences.handle((Context) this.extra, (String) this.data, str);
    }

    public UploadTask(SessionStore sessionStore, List set) {
        this.kind = 9;
        this.data = sessionStore;
        this.extra = set;
    }

    public UploadTask(SessionStore sessionStore, Bundle bundle) {
        this.kind = 8;
        this.data = sessionStore;
        this.extra = bundle;
    }

    /**
     * Kind 7 puts the AppContext in extra and the String in data, the layout onUploadFinished
     * casts to.
     */
    public UploadTask(AppContext appContext, String str) {
        this.kind = 7;
        this.extra = appContext;
        this.data = str;
    }

    public UploadTask(CustomEventAdapter customEventAdapter, Request request) {
        this.kind = 3;
        this.data = customEventAdapter;
        this.extra = request;
    }

    public UploadTask(Context context, String str) {
        this.kind = 2;
        this.extra = context;
        this.data = str;
    }

    /**
     * Removes the pair (path, i) for every path in the given tree, using the same id i throughout.
     */
    public void removeAllEntries(ImmutableTree<NodePath> tree, int i) {
        Iterator<NodePath> it = tree.iterator();
        while (true) {
            ImmutableTree.Cursor<NodePath> cursor = (ImmutableTree.Cursor) it;
            if (cursor.hasNext()) {
                NodePath nodePath = cursor.next();
                removeEntry(new SortKey(nodePath, i));
            } else {
                return;
            }
        }
    }

    /**
     * Kind 11: puts the same SortKey into both trees with a null value, replacing each field with
     * a new tree, so the two trees hold the same keys, each in its own order.
     */
    public void addEntry(NodePath path, int i) {
        SortKey sortKey = new SortKey(path, i);
        ImmutableTree tree = (ImmutableTree) this.data;
        this.data = new ImmutableTree(tree.map.put(sortKey, null));
        ImmutableTree tree2 = (ImmutableTree) this.extra;
        this.extra = new ImmutableTree(tree2.map.put(sortKey, null));
    }

    /**
     * Removes the key from both trees so they keep holding the same key set.
     */
    public void removeEntry(SortKey key) {
        this.data = ((ImmutableTree) this.data).remove(key);
        this.extra = ((ImmutableTree) this.extra).remove(key);
    }

    /**
     * Inserts each path of the given tree under the same id i through addEntry.
     */
    public void addAllEntries(ImmutableTree<NodePath> tree, int i) {
        Iterator<NodePath> it = tree.iterator();
        while (true) {
            ImmutableTree.Cursor<NodePath> cursor = (ImmutableTree.Cursor) it;
            if (cursor.hasNext()) {
                NodePath nodePath = cursor.next();
                addEntry(nodePath, i);
            } else {
                return;
            }
        }
    }

    /**
     * Walks extra from the key built from an empty path and id i, collecting paths until the first
     * key with another id. The trees are left unchanged.
     */
    public ImmutableTree<NodePath> getHeadEntries(int i) {
        SortKey sortKey = new SortKey(new NodePath(PathUtils.fromSegments(Collections.emptyList())), i);
        Iterator iterator = ((ImmutableTree) this.extra).map.iteratorFrom(sortKey);
        ImmutableTree tree = NodePath.EMPTY;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            SortKey sortKey2 = (SortKey) entry.getKey();
            if (sortKey2.id != i) {
                break;
            }
            tree = tree.insert(sortKey2.path);
        }
        return tree;
    }

    /**
     * Works like getHeadEntries but also removes each collected key; the iterator comes from the
     * map taken before the loop, while removeEntry assigns new trees to both fields.
     */
    public ImmutableTree<NodePath> removeAndGetEntries(int i) {
        SortKey sortKey = new SortKey(new NodePath(PathUtils.fromSegments(Collections.emptyList())), i);
        Iterator iterator = ((ImmutableTree) this.extra).map.iteratorFrom(sortKey);
        ImmutableTree tree = NodePath.EMPTY;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            SortKey sortKey2 = (SortKey) entry.getKey();
            if (sortKey2.id != i) {
                break;
            }
            tree = tree.insert(sortKey2.path);
            removeEntry(sortKey2);
        }
        return tree;
    }

    public UploadTask(Receiver receiver, String str) {
        this.kind = 6;
        this.extra = receiver;
        this.data = str;
    }

    /**
     * True only when the first key in data at or after (path, 0) has an equal path; an empty tail
     * returns false.
     */
    public boolean containsFirstKey(NodePath path) {
        Iterator iterator = ((ImmutableTree) this.data).map.iteratorFrom(new SortKey(path, 0));
        if (!iterator.hasNext()) {
            return false;
        }
        return ((SortKey) ((Map.Entry) iterator.next()).getKey()).path.equals(path);
    }
}

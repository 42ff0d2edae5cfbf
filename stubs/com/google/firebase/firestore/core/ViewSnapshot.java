package com.google.firebase.firestore.core;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Cloud Firestore's ViewSnapshot: the documents a query found, by path, when it ran.
 */
public final class ViewSnapshot {
    public final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
}

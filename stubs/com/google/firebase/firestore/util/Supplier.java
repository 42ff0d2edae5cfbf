package com.google.firebase.firestore.util;

/**
 * Stand-in for Cloud Firestore's Supplier: gives a value when asked.
 */
public interface Supplier<T> {

    T get();
}

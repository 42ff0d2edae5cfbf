package com.google.firebase.firestore.remote;

/**
 * Stand-in for Cloud Firestore's remote Stream; StreamCallback marks a stream callback (the
 * project calls none of its members).
 */
public interface Stream {

    interface StreamCallback {
    }
}

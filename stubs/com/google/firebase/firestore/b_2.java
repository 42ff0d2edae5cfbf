package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's DocumentSnapshot under its build name b_2; see DocumentSnapshot.
 */
public final class b_2 extends DocumentSnapshot {
    public b_2(a_2 reference, Map<String, Object> data) {
        super(reference, data);
    }
}

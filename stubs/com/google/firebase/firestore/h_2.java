package com.google.firebase.firestore;

import java.util.ArrayList;

/**
 * Stand-in for Cloud Firestore's QuerySnapshot under its build name h_2; QuerySnapshot is the
 * concrete class.
 */
public abstract class h_2 {
    /** The documents, ordered by id. */
    public final ArrayList<b_2> documents = new ArrayList<>();

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    /** getDocuments. */
    public ArrayList<b_2> e() {
        return documents;
    }
}

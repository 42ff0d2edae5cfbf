package database;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.a_2;
import com.google.firebase.firestore.f_2;

/**
 * Stand-in for Cloud Firestore's CollectionReference under its readable name; d5.c_2 is the
 * build name.
 */
public class CollectionRef extends f_2 {
    public CollectionRef(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }

    /** document: the document id in this collection. */
    public a_2 d(String id) {
        return new a_2(a + "/" + id, b);
    }

    public a_2 document(String id) {
        return d(id);
    }
}

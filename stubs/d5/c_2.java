package d5;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Stand-in for Cloud Firestore's CollectionReference (build name d5.c_2); see database.CollectionRef.
 */
public class c_2 extends database.CollectionRef {
    public c_2(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }
}

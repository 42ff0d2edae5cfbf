package app.statistics;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public final class StringParcelReader {

    /**
     * Reads a document field as a String value
     * @param document document to read from
     * @param key field name
     * @return String value
     */
    public static String getString(DocumentSnapshot document, String key) {
        // A missing field throws NullPointerException; non-string values are returned as their
        // toString text.
        Object responseData = document.get(key);
        Objects.requireNonNull(responseData);
        return responseData.toString();
    }
}

package app.statistics;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public final class IntParcelReader {

    /**
     * Reads a document field as an int value
     * @param document document to read from
     * @param key field name
     * @return int value
     */
    public static int getInt(DocumentSnapshot document, String key) {
        // A missing field throws NullPointerException; text that is not a whole int, such as 3.0,
        // throws NumberFormatException.
        Object responseData = document.get(key);
        Objects.requireNonNull(responseData);
        return Integer.parseInt(responseData.toString());
    }
}

package com.google.firebase.firestore.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore's Util.
 */
public final class Util {
    /**
     * field, value and then further field/value pairs as one map. placeholderOffset (the argument
     * position for error messages) is not used here.
     */
    public static Map<String, Object> collectUpdateArguments(int placeholderOffset, Object field, Object value, Object[] fieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field.toString(), value);
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            fields.put(fieldsAndValues[i].toString(), fieldsAndValues[i + 1]);
        }
        return fields;
    }
}

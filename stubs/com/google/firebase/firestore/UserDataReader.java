package com.google.firebase.firestore;

import com.google.firebase.firestore.core.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore's UserDataReader: turns the values a caller writes into stored
 * data, a deep copy in which whole numbers are Long and arrays and lists are ArrayLists, as
 * Firestore returns them.
 */
public final class UserDataReader {

    public UserData.ParsedUpdateData parseUpdateData(Map<String, Object> fields) {
        return new UserData.ParsedUpdateData(parseSetData(fields));
    }

    /** The stored form of a map of fields. */
    public Map<String, Object> parseSetData(Map<String, Object> fields) {
        return (Map<String, Object>) copy(fields);
    }

    /** The stored form of one value; also used to copy stored data out to readers. */
    public static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Object[]) {
            value = java.util.Arrays.asList((Object[]) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey().toString(), copy(entry.getValue()));
            }
            return map;
        }
        return value;
    }
}

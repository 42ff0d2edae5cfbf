package l5;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firestore's Util (build name l5.m_2).
 */
public final class m_2 {
    /**
     * collectUpdateArguments: field, value and then further field/value pairs as one map. offset
     * (the argument position for error messages) is not used here.
     */
    public static Map<String, Object> a(int offset, Object field, Object value, Object[] more) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field.toString(), value);
        for (int i = 0; i < more.length; i += 2) {
            fields.put(more[i].toString(), more[i + 1]);
        }
        return fields;
    }
}

package f5;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's ParsedUpdateData (build name f5.f0_2): fields to update.
 */
public final class f0_2 {
    public final Map<String, Object> data;

    public f0_2(Map<String, Object> data) {
        this.data = data;
    }

    /** toMutation: an update of the document at key under precondition. */
    public i5.e_2 a(String key, i5.j_2 precondition) {
        return new i5.e_2(key, data, true, precondition);
    }
}

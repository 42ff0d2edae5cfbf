package sessions;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the sessions library's store: sessions by id. An update Bundle carries "session_id",
 * "name" and, per name, "status:" + name.
 */
public class SessionStore {

    public final Map<Integer, SessionEntry> sessions = new HashMap<>();

    /** The name a bundle's per-session keys are made with. */
    public static String keyFor(Bundle bundle) {
        return bundle.getString("name");
    }
}

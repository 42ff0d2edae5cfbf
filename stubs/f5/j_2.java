package f5;

/**
 * Stand-in for Cloud Firestore's listen options (build name f5.j_2).
 */
public final class j_2 {
    /** The options a listener is registered with; the in-memory store has no metadata to report. */
    public static final class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}

package i5;

/**
 * Stand-in for Cloud Firestore's Precondition (build name i5.j_2).
 */
public final class j_2 {
    /** Whether the document must exist for the write. */
    public final boolean exists;

    public j_2(boolean exists) {
        this.exists = exists;
    }

    /** exists(exists). */
    public static j_2 a(boolean exists) {
        return new j_2(exists);
    }
}

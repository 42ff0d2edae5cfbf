package e;

/**
 * Stand-in for the Preconditions helper of the Firebase build (build name e.c_2).
 */
public final class c_2 {
    /** checkNotNull: throws NullPointerException with message when reference is null. */
    public static <T> T b(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

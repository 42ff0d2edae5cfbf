package androidx.activity.result;

/**
 * The build's outlined string helper under a shortened name: a(s) starts a StringBuilder with s.
 */
public final class a_2 {
    public static StringBuilder a(String prefix) {
        return new StringBuilder(prefix);
    }
}

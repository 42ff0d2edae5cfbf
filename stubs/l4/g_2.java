package l4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a list helper of the Firebase build (build name l4.g_2).
 */
public final class g_2 {
    /** A list holding the array's elements in order. */
    public static <T> List<T> a(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}

package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List helpers for the data classes.
 */
public final class ListUtil {

    /**
     * Returns a new mutable list holding the given items in order, so callers may set, add and
     * remove entries.
     */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}

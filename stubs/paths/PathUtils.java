package paths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the database library's resource-path helper: a path is the list of its segments.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * @return an unmodifiable copy of the segments, so a path never changes after it is made.
     */
    public static List<String> fromSegments(List<String> segments) {
        return Collections.unmodifiableList(new ArrayList<>(segments));
    }
}

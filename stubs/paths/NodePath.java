package paths;

import java.util.Collections;
import java.util.List;

import app.persistentmap.ImmutableTree;

/**
 * Stands in for the database library's document key: a path of segments, ordered segment by
 * segment (a path sorts before the paths it is a prefix of).
 */
public class NodePath implements Comparable<NodePath> {

    /**
     * The empty set of paths, in path order.
     */
    public static final ImmutableTree<NodePath> EMPTY =
            new ImmutableTree<NodePath>(Collections.<NodePath>emptyList(), NodePath::compareTo);

    public final List<String> segments;

    public NodePath(List<String> segments) {
        this.segments = segments;
    }

    @Override
    public int compareTo(NodePath other) {
        int n = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < n; i++) {
            int cmp = segments.get(i).compareTo(other.segments.get(i));
            if (cmp != 0) {
                return cmp;
            }
        }
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NodePath && segments.equals(((NodePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}

package index;

import paths.NodePath;

/**
 * Stands in for the database library's document reference: a path held on behalf of an id
 * (a target or a batch).
 */
public class SortKey {

    public final NodePath path;
    public final int id;

    public SortKey(NodePath path, int id) {
        this.path = path;
        this.id = id;
    }
}

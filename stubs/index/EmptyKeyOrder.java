package index;

import java.util.Comparator;

/**
 * Stands in for the database library's by-key reference order: path first, then id.
 */
public final class EmptyKeyOrder implements Comparator<SortKey> {

    public static final EmptyKeyOrder INSTANCE = new EmptyKeyOrder();

    @Override
    public int compare(SortKey a, SortKey b) {
        int cmp = a.path.compareTo(b.path);
        return cmp != 0 ? cmp : Integer.compare(a.id, b.id);
    }
}

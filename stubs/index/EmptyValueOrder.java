package index;

import java.util.Comparator;

/**
 * Stands in for the database library's by-target reference order: id first, then path.
 */
public final class EmptyValueOrder implements Comparator<SortKey> {

    public static final EmptyValueOrder INSTANCE = new EmptyValueOrder();

    @Override
    public int compare(SortKey a, SortKey b) {
        int cmp = Integer.compare(a.id, b.id);
        return cmp != 0 ? cmp : a.path.compareTo(b.path);
    }
}

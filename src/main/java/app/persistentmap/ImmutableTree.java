package app.persistentmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An immutable sorted set: the keys of a map whose values are unused. insert and remove answer a
 * new set and leave this one unchanged.
 */
public class ImmutableTree<T> implements Iterable<T> {

    public final AbstractPersistentMap<T, Void> map;

    public ImmutableTree(AbstractPersistentMap<T, Void> map) {
        this.map = map;
    }

    public ImmutableTree(List<T> elements, Comparator<T> comparator) {
        this(PersistentTreeMap.TreeBuilder.build(new ArrayList<>(elements), Collections.<T, Void>emptyMap(), null, comparator));
    }

    public ImmutableTree<T> insert(T element) {
        return new ImmutableTree<>(map.put(element, null));
    }

    public ImmutableTree<T> remove(T element) {
        AbstractPersistentMap<T, Void> removed = map.remove2(element);
        return removed == map ? this : new ImmutableTree<>(removed);
    }

    @Override
    public Iterator<T> iterator() {
        return new Cursor<>(map.iterator());
    }

    /**
     * Walks the set's elements in order.
     */
    public static class Cursor<T> implements Iterator<T> {

        public final Iterator<Map.Entry<T, Void>> entries;

        public Cursor(Iterator<Map.Entry<T, Void>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public T next() {
            return entries.next().getKey();
        }
    }
}

package app.persistentmap;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * An immutable sorted map: put and remove2 answer a new map and leave this one unchanged.
 */
public abstract class AbstractPersistentMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public abstract boolean containsKey(K k);

    public abstract V get(K k);

    /**
     * @return a map without k; this map itself when k is absent.
     */
    public abstract AbstractPersistentMap<K, V> remove2(K k);

    /**
     * @return a map holding v under k, replacing an earlier value.
     */
    public abstract AbstractPersistentMap<K, V> put(K k, V v);

    public abstract K firstKey();

    public abstract K lastKey();

    public abstract int size();

    public abstract boolean isEmpty();

    /**
     * Entries in comparator order, starting at the first key not below k.
     */
    public abstract Iterator<Map.Entry<K, V>> iteratorFrom(K k);

    public abstract Comparator<K> comparator();

    /**
     * Settings for building a map.
     */
    public static class Config {

        /**
         * Relates the keys of a built map (A) to the keys of its value map (B).
         */
        public interface Resolver<A, B> {
            B resolve(A key);
        }
    }
}

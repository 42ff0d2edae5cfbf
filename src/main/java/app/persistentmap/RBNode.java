package app.persistentmap;

import java.util.Comparator;

/**
 * A node of an immutable left-leaning red-black tree; every change answers a new node.
 */
public interface RBNode<K, V> {

    enum NodeColor { RED, BLACK }

    /**
     * A copy with the given parts; a null argument keeps this node's own.
     */
    RBNode<K, V> copy(K key, V value, NodeColor color, RBNode<K, V> left, RBNode<K, V> right);

    RBNode<K, V> insert(K key, V value, Comparator<K> comparator);

    /**
     * The subtree without key, which it must hold.
     */
    RBNode<K, V> remove(K key, Comparator<K> comparator);

    K getKey();

    V getValue();

    RBNode<K, V> left();

    RBNode<K, V> right();

    RBNode<K, V> minNode();

    RBNode<K, V> maxNode();

    boolean isEmpty();

    boolean isRed();

    int size();
}

/*
 * Stands for every empty subtree: it holds nothing, counts zero, and answers itself for children,
 * extremes, copies and removals.
 */
package app.persistentmap;

import java.util.Comparator;

/**
 * The empty subtree, a black leaf shared by every tree.
 */
public class EmptyNode<K, V> implements RBNode<K, V> {

    /**
     * Declared with a raw type, so one instance serves trees of any key and value types.
     */
    public static final EmptyNode INSTANCE = new EmptyNode();

    @Override
    public RBNode<K, V> copy(K key, V value, NodeColor color, RBNode<K, V> left, RBNode<K, V> right) {
        // Returning itself keeps empty children black when flip recolours a node's children.
        return this;
    }

    @Override
    public RBNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        // A new key becomes a red leaf, and the TreeNode constructor replaces the null children
        // with this empty node.
        return new RedNode<>(key, value, null, null);
    }

    @Override
    public RBNode<K, V> remove(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public RBNode<K, V> left() {
        // Answering itself lets checks such as left.left().isRed() run below a leaf without null
        // tests.
        return this;
    }

    @Override
    public RBNode<K, V> right() {
        return this;
    }

    @Override
    public RBNode<K, V> minNode() {
        return this;
    }

    @Override
    public RBNode<K, V> maxNode() {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }
}

package app.persistentmap;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks a tree's entries in comparator order (or reversed), from the first key not before a start
 * key; a null start key walks them all.
 */
public class TreeEntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {

    public final ArrayDeque<RBNode<K, V>> stack = new ArrayDeque<>();
    public final boolean isReverse;

    public TreeEntryIterator(RBNode<K, V> root, K startKey, Comparator<K> comparator, boolean isReverse) {
        this.isReverse = isReverse;
        RBNode<K, V> node = root;
        while (!node.isEmpty()) {
            int cmp = startKey == null ? 1
                    : isReverse ? comparator.compare(startKey, node.getKey()) : comparator.compare(node.getKey(), startKey);
            if (cmp < 0) {
                // node and what lies before it come ahead of the start key
                node = isReverse ? node.left() : node.right();
            } else {
                stack.push(node);
                if (cmp == 0) {
                    break;
                }
                node = isReverse ? node.right() : node.left();
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public Map.Entry<K, V> next() {
        if (stack.isEmpty()) {
            throw new NoSuchElementException();
        }
        RBNode<K, V> node = stack.pop();
        Map.Entry<K, V> entry = new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
        for (RBNode<K, V> n = isReverse ? node.left() : node.right(); !n.isEmpty(); n = isReverse ? n.right() : n.left()) {
            stack.push(n);
        }
        return entry;
    }
}

/*
 * A persistent sorted map built on red-black nodes, where lookups walk the tree with the stored
 * comparator. Put and remove2 never assign root; each returns a new map whose root is a copy
 * coloured black. TreeBuilder builds such a map in one pass from a key list and looks up each
 * value through a resolver. Build sorts the keys, LevelSequence splits their count into
 * power-of-two runs, and appendNode turns each run into a node with a perfect black subtree,
 * chaining the nodes from head to tail starting at the largest keys.
 */
package app.persistentmap;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistentTreeMap<K, V> extends AbstractPersistentMap<K, V> {
    public RBNode<K, V> root;
    public Comparator<K> comparator;

    public PersistentTreeMap(RBNode<K, V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public AbstractPersistentMap<K, V> remove2(K k) {
        // An absent key returns this same instance without building a new tree.
        if (findNode(k) == null) {
            return this;
        }
        RBNode<K, V> removed = root.remove(k, comparator);
        // The new root is recoloured black to restore the red-black rule that the root is black,
        // since the removal may have left it red.
        return new PersistentTreeMap<K, V>(removed.copy(null, null, RBNode.NodeColor.BLACK, null, null), comparator);
    }

    @Override
    public boolean containsKey(K k) {
        return (findNode(k) != null);
    }

    @Override
    public V get(K k) {
        RBNode<K, V> node = findNode(k);
        // A missing key and a key stored with a null value both give null; containsKey tells them
        // apart.
        return (node == null ? null : node.getValue());
    }

    @Override
    public Comparator<K> comparator() {
        return comparator;
    }

    @Override
    public K firstKey() {
        return root.minNode().getKey();
    }

    @Override
    public boolean isEmpty() {
        return root.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new TreeEntryIterator<K, V>(root, null, comparator, false);
    }

    @Override
    public K lastKey() {
        return root.maxNode().getKey();
    }

    @Override
    public AbstractPersistentMap<K, V> put(K k, V v) {
        RBNode<K, V> newRoot = root.insert(k, v, comparator);
        // As in remove2, the root is recoloured black because the insertion may have left it red.
        return new PersistentTreeMap<K, V>(newRoot.copy(null, null, RBNode.NodeColor.BLACK, null, null), comparator);
    }

    @Override
    public int size() {
        return root.size();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iteratorFrom(K k) {
        return new TreeEntryIterator<K, V>(root, k, comparator, false);
    }

    public final RBNode<K, V> findNode(K k) {
        RBNode<K, V> t = root;
        // Smaller keys go left and larger keys go right until an empty node is reached, which
        // yields null. The comparator must agree with the key order the tree was built in, or
        // stored keys are missed.
        while (!t.isEmpty()) {
            int cmp = comparator.compare(k, t.getKey());
            if (cmp < 0)
                t = t.left();
            else if (cmp == 0)
                return t;
            else
                t = t.right();
        }
        return null;
    }

    public static class TreeBuilder<A, B, C> {
        /**
         * Build sorts keys in place. Values is keyed by the resolver's output, not by the keys
         * themselves.
         */
        public final List<A> keys;
        public final Map<B, C> values;
        public final AbstractPersistentMap.Config.Resolver<A, B> resolver;

        /**
         * Head is the first node appended and becomes the map's root; tail is the latest node, to
         * which the next node is appended.
         */
        public TreeNode<A, C> head;
        public TreeNode<A, C> tail;

        public TreeBuilder(List<A> keys,
                           Map<B, C> values,
                           AbstractPersistentMap.Config.Resolver<A, B> resolver) {
            this.keys = keys;
            this.values = values;
            this.resolver = resolver;
        }

        /**
         * Builds an all-black perfect subtree from size keys beginning at start, with the middle
         * key as its root. Sizes here are always one less than a power of two, so each half gets
         * size/2 keys. For example, size 3 at start 4 puts key 5 at the root with keys 4 and 6 as
         * leaves.
         */
        public final RBNode<A, C> buildSubtree(int start, int size) {
            if (size == 0) {
                return EmptyNode.INSTANCE;
            } else if (size == 1) {
                final A element = keys.get(start);
                return new BlackNode<>(element, valueOf(element), null, null);
            } else {
                int halfSize = size / 2;
                int mid = start + halfSize;
                RBNode<A, C> left = buildSubtree(start, halfSize);
                RBNode<A, C> right = buildSubtree(mid + 1, halfSize);
                final A element = keys.get(mid);
                return new BlackNode<>(element, valueOf(element),  left, right);
            }
        }

        public final void appendNode(RBNode.NodeColor color, int size, int startIndex) {
            // The node takes keys[startIndex], and the size-1 keys after it form the subtree
            // passed as its last child argument. With size 1 that subtree is EmptyNode.INSTANCE.
            RBNode<A, C> left = buildSubtree(startIndex + 1, size - 1);
            final A element = keys.get(startIndex);
            TreeNode<A, C> node;
            if (color == RBNode.NodeColor.RED) {
                node = new RedNode<>(element, valueOf(element), null, left);
            } else {
                node = new BlackNode<>(element, valueOf(element), null, left);
            }
            // The first node becomes head. Each later node, which holds smaller keys, is passed to
            // the previous tail's append.
            if (head == null) {
                head = node;
            } else {
                tail.append(node);
            }
            tail = node;
        }

        public final C valueOf(final A element) {
            // the resolver turns each key into its key in the value map
            return values.get(resolver.resolve(element));
        }

        public static class LevelSequence implements Iterable<LevelInfo> {

            public long bits;
            public final int height;

            public LevelSequence(int n) {
                // Works with n+1: height is the position of its highest bit and bits holds the
                // bits below it. For example, n = 5 gives 6, height 2 and bits binary 10.
                n++;
                height = (int) Math.floor(Math.log(n) / Math.log(2));
                bits = n & ((long) Math.pow(2, height) - 1);
            }

            @Override
            public Iterator<LevelInfo> iterator() {
                return new Iterator<LevelInfo>() {
                    // Levels run from height-1 down to 0, and each reports a run size of 2^level
                    // and whether its bit in bits is clear.
                    int level = height - 1;

                    @Override
                    public LevelInfo next() {
                        LevelInfo levelInfo = new LevelInfo();
                        levelInfo.red = (bits & (1 << level)) == 0;
                        levelInfo.size = (int) Math.pow(2, level);
                        level--;
                        return levelInfo;
                    }

                    @Override
                    public boolean hasNext() {
                        return level >= 0;
                    }

                    @Override
                    public void remove() {

                    }
                };
            }
        }

        public static class LevelInfo {

            // set when the level's bit is clear; no red node follows such a level
            public boolean red;
            public int size;
        }

        public static <A, B, C> PersistentTreeMap<A, C> build(
                final List<A> keys,
                final Map<B, C> values,
                final AbstractPersistentMap.Config.Resolver<A, B> resolver,
                final Comparator<A> comparator) {
            final TreeBuilder<A, B, C> builder = new TreeBuilder<>(keys, values, resolver);
            // The caller's list is reordered by this sort.
            Collections.sort(keys, comparator);
            LevelSequence levelSequence = new LevelSequence(keys.size());
            // Runs are taken backwards from the end of the sorted list, so the first node appended
            // holds the largest keys.
            int currentIndex = keys.size();
            Iterator<LevelInfo> levelInfoIterator = levelSequence.iterator();
            while (levelInfoIterator.hasNext()) {
                final LevelInfo level = levelInfoIterator.next();
                // For 5 keys, level 1 has its bit set and appends a black run at index 3 and a red
                // run at index 1, each of 2 keys. Level 0 has its bit clear and appends a black
                // run of 1 key at index 0, so all 5 keys are used.
                currentIndex -= level.size;
                builder.appendNode(RBNode.NodeColor.BLACK, level.size, currentIndex);
                if (!level.red) {
                    currentIndex -= level.size;
                    builder.appendNode(RBNode.NodeColor.RED, level.size, currentIndex);
                }
            }
            // No keys means no levels and no head, so the map gets the empty node as its root.
            return new PersistentTreeMap<>(builder.head == null ? EmptyNode.INSTANCE : builder.head, comparator);
        }


    }

}

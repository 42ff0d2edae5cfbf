/*
 * Implements an immutable left-leaning red-black tree node. Insert and delete walk down by the
 * comparator, rebuild each node on the path with copy or make, and restore the colour rules on the
 * way back up with fixUp. Removal first pushes red nodes down the search path with moveRedLeft and
 * moveRedRight. Untouched subtrees are shared between the old and the new tree.
 */
package app.persistentmap;

import java.util.Comparator;

/**
 * A node holding a key and its value. Insert and remove follow the left-leaning red-black rules,
 * copying the nodes on the changed path and sharing the rest.
 */
public abstract class TreeNode<K, V> implements RBNode<K, V> {

    public final K key;
    public final V value;
    // Set again only by append, while TreeBuilder builds a tree nobody else holds yet.
    public RBNode<K, V> left;
    public final RBNode<K, V> right;

    public TreeNode(K key, V value, RBNode<K, V> left, RBNode<K, V> right) {
        this.key = key;
        this.value = value;
        // Null children become the shared empty node, so no child field is ever null.
        this.left = left == null ? EmptyNode.INSTANCE : left;
        this.right = right == null ? EmptyNode.INSTANCE : right;
    }

    public abstract NodeColor color();

    /**
     * Hangs node as the left child of this one.
     */
    public void append(RBNode<K, V> node) {
        // Changes this node in place, unlike every other operation here, which builds new nodes.
        left = node;
    }

    private static <K, V> TreeNode<K, V> make(NodeColor color, K key, V value, RBNode<K, V> left, RBNode<K, V> right) {
        return color == NodeColor.RED ? new RedNode<>(key, value, left, right) : new BlackNode<>(key, value, left, right);
    }

    @Override
    public TreeNode<K, V> copy(K key, V value, NodeColor color, RBNode<K, V> left, RBNode<K, V> right) {
        // Because a null argument keeps this node's part, copy cannot set a null key or value;
        // insert uses make for that case.
        return make(color == null ? color() : color, key == null ? this.key : key, value == null ? this.value : value,
                left == null ? this.left : left, right == null ? this.right : right);
    }

    @Override
    public RBNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        int cmp = comparator.compare(key, this.key);
        TreeNode<K, V> n;
        if (cmp < 0) {
            n = copy(null, null, null, left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            // An equal key replaces both key and value, even a null value, and keeps the colour
            // and children.
            n = make(color(), key, value, left, right);
        } else {
            n = copy(null, null, null, null, right.insert(key, value, comparator));
        }
        return n.fixUp();
    }

    @Override
    public RBNode<K, V> remove(K key, Comparator<K> comparator) {
        // A root with two black children turns red first, so the walk down can borrow from it.
        TreeNode<K, V> h = !left.isRed() && !right.isRed() ? copy(null, null, NodeColor.RED, null, null) : this;
        // The key must be present, because delete casts each child it descends into to TreeNode.
        return h.delete(key, comparator);
    }

    private RBNode<K, V> delete(K key, Comparator<K> comparator) {
        TreeNode<K, V> h = this;
        if (comparator.compare(key, h.key) < 0) {
            // Before going left, make sure the left child or its left child is red, borrowing from
            // the right sibling when neither is.
            if (!h.left.isRed() && !h.left.left().isRed()) {
                h = h.moveRedLeft();
            }
            h = h.copy(null, null, null, ((TreeNode<K, V>) h.left).delete(key, comparator), null);
        } else {
            // A red left child is rotated to the right so that the walk can descend right or
            // remove this node.
            if (h.left.isRed()) {
                h = h.rotateRight();
            }
            // A matching node with no right child is dropped outright.
            if (comparator.compare(key, h.key) == 0 && h.right.isEmpty()) {
                return EmptyNode.INSTANCE;
            }
            if (!h.right.isRed() && !h.right.left().isRed()) {
                h = h.moveRedRight();
            }
            if (comparator.compare(key, h.key) == 0) {
                // An inner matching node takes the key and value of its successor, the smallest
                // key of the right subtree, which removeMin then deletes.
                RBNode<K, V> min = h.right.minNode();
                h = make(h.color(), min.getKey(), min.getValue(), h.left, ((TreeNode<K, V>) h.right).removeMin());
            } else {
                h = h.copy(null, null, null, null, ((TreeNode<K, V>) h.right).delete(key, comparator));
            }
        }
        return h.fixUp();
    }

    private RBNode<K, V> removeMin() {
        if (left.isEmpty()) {
            return EmptyNode.INSTANCE;
        }
        TreeNode<K, V> h = !left.isRed() && !left.left().isRed() ? moveRedLeft() : this;
        return h.copy(null, null, null, ((TreeNode<K, V>) h.left).removeMin(), null).fixUp();
    }

    private TreeNode<K, V> fixUp() {
        TreeNode<K, V> n = this;
        // The three repairs run in this order: a lone red right child is rotated left, two reds in
        // a row on the left are rotated right, and two red children are flipped. For example, a
        // black B with only a red right child C becomes C, coloured black, with B as its red left
        // child.
        if (n.right.isRed() && !n.left.isRed()) {
            n = n.rotateLeft();
        }
        if (n.left.isRed() && n.left.left().isRed()) {
            n = n.rotateRight();
        }
        if (n.left.isRed() && n.right.isRed()) {
            n = n.flip();
        }
        return n;
    }

    private TreeNode<K, V> rotateLeft() {
        TreeNode<K, V> x = (TreeNode<K, V>) right;
        // The right child rises and takes this node's colour. This node turns red and becomes its
        // left child, taking over the right child's former left subtree as its own right subtree.
        return x.copy(null, null, color(), copy(null, null, NodeColor.RED, null, x.left), null);
    }

    private TreeNode<K, V> rotateRight() {
        TreeNode<K, V> x = (TreeNode<K, V>) left;
        return x.copy(null, null, color(), null, copy(null, null, NodeColor.RED, x.right, null));
    }

    private static NodeColor opposite(RBNode<?, ?> node) {
        return node.isRed() ? NodeColor.BLACK : NodeColor.RED;
    }

    private TreeNode<K, V> flip() {
        // Inverts the colours of this node and both children; an empty child answers itself from
        // copy and stays black.
        return copy(null, null, opposite(this), left.copy(null, null, opposite(left), null, null),
                right.copy(null, null, opposite(right), null, null));
    }

    private TreeNode<K, V> moveRedLeft() {
        TreeNode<K, V> n = flip();
        // When the right sibling has a red left child, a double rotation moves one node over to
        // the left side, and the second flip restores the colours.
        if (n.right.left().isRed()) {
            n = n.copy(null, null, null, null, ((TreeNode<K, V>) n.right).rotateRight()).rotateLeft().flip();
        }
        return n;
    }

    private TreeNode<K, V> moveRedRight() {
        TreeNode<K, V> n = flip();
        return n.left.left().isRed() ? n.rotateRight().flip() : n;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public RBNode<K, V> left() {
        return left;
    }

    @Override
    public RBNode<K, V> right() {
        return right;
    }

    @Override
    public RBNode<K, V> minNode() {
        // The smallest key is found by following left children down to the last non-empty one.
        return left.isEmpty() ? this : left.minNode();
    }

    @Override
    public RBNode<K, V> maxNode() {
        return right.isEmpty() ? this : right.maxNode();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isRed() {
        return color() == NodeColor.RED;
    }

    @Override
    public int size() {
        // Counts every node recursively, so each call walks the whole subtree.
        return 1 + left.size() + right.size();
    }
}

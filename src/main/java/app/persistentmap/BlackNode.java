package app.persistentmap;

/**
 * A black node; every path from the root to a leaf passes the same number of them.
 */
public class BlackNode<K, V> extends TreeNode<K, V> {

    public BlackNode(K key, V value, RBNode<K, V> left, RBNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public NodeColor color() {
        return NodeColor.BLACK;
    }
}

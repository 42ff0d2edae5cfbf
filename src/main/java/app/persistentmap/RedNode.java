package app.persistentmap;

/**
 * A red node: it always hangs as the left child of a black one.
 */
public class RedNode<K, V> extends TreeNode<K, V> {

    public RedNode(K key, V value, RBNode<K, V> left, RBNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public NodeColor color() {
        return NodeColor.RED;
    }
}

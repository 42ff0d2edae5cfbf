/*
 * Uses UploadTask as a set of references, each pairing a NodePath with an int id. addEntry and
 * removeEntry change single pairs, while addAllEntries and removeAllEntries apply a tree of paths
 * to one id. containsFirstKey tells whether any id still refers to a path, getHeadEntries lists an
 * id's paths in sorted order, and removeAndGetEntries drops and returns all of one id's paths.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.persistentmap.ImmutableTree;
import index.SortKey;
import paths.NodePath;

public class UploadTaskReferenceSetTest {

    private static NodePath path(String... segments) {
        return new NodePath(Arrays.asList(segments));
    }

    /**
     * Joins each path's segments with "/" in the tree's iteration order, so the lists below show
     * the sort order.
     */
    private static List<String> names(ImmutableTree<NodePath> tree) {
        List<String> out = new ArrayList<>();
        for (NodePath p : tree) {
            out.add(String.join("/", p.segments));
        }
        return out;
    }

    @Test
    public void referenceSetAnswersByIdAfterAddsAndRemoves() {
        UploadTask refs = new UploadTask(11);
        NodePath a = path("Users", "a");
        NodePath b = path("Users", "b");
        // b is added before a for id 1, yet getHeadEntries returns them sorted as a, b.
        refs.addEntry(b, 1);
        refs.addEntry(a, 1);
        refs.addEntry(a, 2);
        refs.addEntry(path("Users", "c"), 3);

        assertTrue(refs.containsFirstKey(a));
        // A path that is only a prefix of referenced paths does not count as contained.
        assertFalse(refs.containsFirstKey(path("Users")));
        assertEquals(Arrays.asList("Users/a", "Users/b"), names(refs.getHeadEntries(1)));

        // This removes only the pair (a, 1); a stays contained because id 2 still refers to it.
        refs.removeEntry(new SortKey(a, 1));
        assertTrue(refs.containsFirstKey(a));
        assertEquals(Arrays.asList("Users/b"), names(refs.getHeadEntries(1)));

        // Dropping every path of id 2 removes a's last reference, so a is no longer contained.
        assertEquals(Arrays.asList("Users/a"), names(refs.removeAndGetEntries(2)));
        assertFalse(refs.containsFirstKey(a));
        assertTrue(names(refs.getHeadEntries(2)).isEmpty());
        assertEquals(Arrays.asList("Users/c"), names(refs.getHeadEntries(3)));
    }

    @Test
    public void addAllAndRemoveAllTakeEveryPathOfATree() {
        UploadTask refs = new UploadTask(11);
        // The paths are inserted as x/2 then x/1, but the tree keeps them sorted.
        ImmutableTree<NodePath> tree = NodePath.EMPTY.insert(path("x", "2")).insert(path("x", "1"));
        refs.addAllEntries(tree, 5);
        refs.addEntry(path("x", "1"), 6);
        assertEquals(Arrays.asList("x/1", "x/2"), names(refs.getHeadEntries(5)));

        // Only id 5's references go: x/2 had no other id and is gone, while x/1 is kept through id
        // 6.
        refs.removeAllEntries(tree, 5);
        assertTrue(names(refs.getHeadEntries(5)).isEmpty());
        assertFalse(refs.containsFirstKey(path("x", "2")));
        assertTrue(refs.containsFirstKey(path("x", "1")));
    }
}

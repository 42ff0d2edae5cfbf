/*
 * Tests PersistentTreeMap, an immutable sorted map where put and remove2 return new maps and leave
 * the receiver untouched. The tests check persistence, iteration in comparator order (including
 * iteration from a start key), bulk building from unsorted keys, and order after many random
 * changes. The map helper builds by chaining put from an EmptyNode root, and the keys helper
 * drains an iterator into a key list.
 */
package app.persistentmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class PersistentTreeMapTest {

    /**
     * Each value is its key's length, so "a" maps to 1. The result of each put must be reassigned,
     * because put returns a new map.
     */
    private static AbstractPersistentMap<String, Integer> map(Comparator<String> order, String... keys) {
        AbstractPersistentMap<String, Integer> m = new PersistentTreeMap<>(EmptyNode.INSTANCE, order);
        for (String k : keys) {
            m = m.put(k, k.length());
        }
        return m;
    }

    private static <K> List<K> keys(Iterator<Map.Entry<K, Integer>> it) {
        List<K> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next().getKey());
        }
        return out;
    }

    @Test
    public void putAndRemoveLeaveTheMapTheyStartFromUnchanged() {
        // m holds a→1 and b→1 and is checked below to still hold exactly these after the derived
        // maps are made.
        AbstractPersistentMap<String, Integer> m = map(Comparator.naturalOrder(), "b", "a");
        // Overwriting "a" in the derived map gives 7 there and a size of 3 (a, b, c), while m
        // still maps "a" to 1.
        AbstractPersistentMap<String, Integer> added = m.put("c", 9).put("a", 7);
        AbstractPersistentMap<String, Integer> removed = m.remove2("a");

        assertEquals(Arrays.asList("a", "b"), keys(m.iterator()));
        assertEquals(Integer.valueOf(1), m.get("a"));
        assertEquals(Integer.valueOf(7), added.get("a"));
        assertEquals(3, added.size());
        assertEquals(Collections.singletonList("b"), keys(removed.iterator()));
        assertTrue(m.containsKey("a") && !removed.containsKey("a"));
        assertNull(removed.get("a"));
        // Removing an absent key hands back the very same map instance.
        assertTrue(m == m.remove2("zz"));
    }

    @Test
    public void iterationFollowsTheComparator() {
        AbstractPersistentMap<String, Integer> m = map(Comparator.reverseOrder(), "b", "d", "a", "c", "e");
        assertEquals(Arrays.asList("e", "d", "c", "b", "a"), keys(m.iterator()));
        // iteratorFrom includes its start key when that key is present.
        assertEquals(Arrays.asList("c", "b", "a"), keys(m.iteratorFrom("c")));
        // a missing start key begins at the next key in comparator order
        assertEquals(Arrays.asList("b", "a"), keys(m.iteratorFrom("bb")));
        // Under reverse order "0" sorts after every letter key, so an iterator starting there is
        // empty.
        assertFalse(m.iteratorFrom("0").hasNext());
    }

    @Test
    public void builderSortsUnsortedKeysAndTakesTheirValues() {
        List<Integer> keys = new ArrayList<>();
        Map<String, Integer> values = new HashMap<>();
        for (int i = 0; i < 23; i++) {
            // Because 7 and 23 share no factor, (i*7)%23 visits each of 0..22 once in scrambled
            // order; for example i=1 gives 7 and i=4 gives 5.
            keys.add((i * 7) % 23);
            // Values are looked up by name: key 7 maps through the lambda below to "k7", whose
            // value is -7, so each key k ends up with -k.
            values.put("k" + i, -i);
        }
        AbstractPersistentMap<Integer, Integer> m =
                PersistentTreeMap.TreeBuilder.build(keys, values, key -> "k" + key, Comparator.<Integer>naturalOrder());
        Iterator<Map.Entry<Integer, Integer>> it = m.iterator();
        for (int i = 0; i < 23; i++) {
            Map.Entry<Integer, Integer> e = it.next();
            assertEquals(Integer.valueOf(i), e.getKey());
            assertEquals(Integer.valueOf(-i), e.getValue());
        }
        assertFalse(it.hasNext());
        // the built tree takes further puts and removes in order
        AbstractPersistentMap<Integer, Integer> changed = m.put(30, 0).remove2(4);
        // With 4 removed, iteration from 3 yields 3, 5, 6.
        assertEquals(Arrays.asList(3, 5, 6), keys(changed.iteratorFrom(3)).subList(0, 3));
        assertEquals(Integer.valueOf(30), changed.lastKey());
    }

    @Test
    public void manyPutsAndRemovesKeepTheKeysInOrder() {
        List<Integer> shuffled = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            shuffled.add(i);
        }
        // The fixed seed makes the shuffled insert and remove order the same on every run.
        Collections.shuffle(shuffled, new Random(3));
        AbstractPersistentMap<Integer, Integer> m = new PersistentTreeMap<>(EmptyNode.INSTANCE, Comparator.<Integer>naturalOrder());
        for (int k : shuffled) {
            m = m.put(k, k);
        }
        List<Integer> odd = new ArrayList<>();
        for (int k : shuffled) {
            // Removing the 100 even keys in shuffled order leaves the odd keys 1..199.
            if (k % 2 == 0) {
                m = m.remove2(k);
            }
        }
        for (int i = 1; i < 200; i += 2) {
            odd.add(i);
        }
        assertEquals(odd, keys(m.iterator()));
        assertEquals(100, m.size());
        assertEquals(Integer.valueOf(1), m.firstKey());
        assertEquals(Integer.valueOf(199), m.lastKey());
    }
}

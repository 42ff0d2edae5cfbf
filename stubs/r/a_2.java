package r;

import androidx.collection.ArrayMap;

/**
 * Shim over AndroidX's ArrayMap under the build's shortened name.
 */
public class a_2<K, V> extends ArrayMap<K, V> {

    public a_2(int capacity) {
        super(capacity);
    }
}

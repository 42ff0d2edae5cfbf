/*
 * A list backed by an ArrayList whose writes are guarded by a fixed modifiable flag. Frozen lists,
 * such as the shared empty one, become writable only through mutableCopyWithCapacity, which copies
 * the elements into a new modifiable list.
 */
package app.measurement.internal;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * ProtobufList over an ArrayList. Changing a list that is not modifiable throws
 * UnsupportedOperationException.
 */
public final class ProtobufArrayList<E> extends AbstractList<E> implements ProtobufList<E>, RandomAccess {

    /** The shared empty, frozen list every repeated field starts with. */
    public static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(new ArrayList<>(0), false);

    private final ArrayList<E> list;
    /**
     * Set once in the constructor, so a list never switches between frozen and modifiable.
     */
    private final boolean modifiable;

    private ProtobufArrayList(ArrayList<E> list, boolean modifiable) {
        this.list = list;
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public ProtobufList<E> mutableCopyWithCapacity(int capacity) {
        // The capacity never drops below the current size: asked for 2 with 5 elements, the copy
        // reserves 5.
        ArrayList<E> copy = new ArrayList<>(Math.max(capacity, list.size()));
        copy.addAll(list);
        return new ProtobufArrayList<>(copy, true);
    }

    /**
     * Only set calls this guard, so get and size also work on frozen lists.
     */
    private void ensureIsMutable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        return list.set(index, element);
    }
}

package app.measurement.internal;

import java.util.List;

/**
 * A repeated message field: a list that is either open to changes or frozen.
 */
public interface ProtobufList<E> extends List<E> {

    boolean isModifiable();

    /**
     * A modifiable copy of this list with room for capacity elements.
     */
    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}

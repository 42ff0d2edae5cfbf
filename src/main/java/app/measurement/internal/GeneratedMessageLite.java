package app.measurement.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime base of the measurement messages. Each message answers the runtime's requests in
 * dynamicMethod, selected by a method number.
 */
public abstract class GeneratedMessageLite<M, B> {

    /** dynamicMethod's request for a new builder. */
    public static final int NEW_BUILDER = 5;

    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstanceMap.put(type, instance);
    }

    /**
     * A modifiable copy of list, with room to grow.
     */
    public static <E> ProtobufList<E> mutableCopy(ProtobufList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dynamicMethod(NEW_BUILDER, null, null);
    }
}

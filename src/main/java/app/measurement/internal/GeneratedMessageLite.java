package app.measurement.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime base of the measurement messages. Each message answers the runtime's requests in
 * dynamicMethod, selected by the method numbers below.
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        implements MessageLiteOrBuilder {

    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;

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

    /**
     * Builds a message of type M. Setters change a private instance; build() hands that instance out
     * and a later setter first copies it, so a built message never changes.
     */
    public abstract static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>> {

        public final M defaultInstance;
        public M instance;
        protected boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (M) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
        }

        /**
         * Called by every setter before it changes instance.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected final void copyOnWrite() {
            if (!isBuilt) {
                return;
            }
            M copy = (M) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
            try {
                for (Field field : defaultInstance.getClass().getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(instance);
                    field.set(copy, value instanceof ProtobufList ? mutableCopy((ProtobufList) value) : value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            instance = copy;
            isBuilt = false;
        }

        public final M build() {
            isBuilt = true;
            return instance;
        }
    }
}

package a4;

/**
 * Stand-in for the Tasks API's Tasks helper (build name a4.j_2).
 */
public final class j_2 {
    /** forResult: a task that has already succeeded with result. */
    public static <T> g_2<T> e(T result) {
        p_2<T> task = new p_2<>();
        task.setResult(result);
        return task;
    }
}

package tasks;

/**
 * Stand-in for the Tasks API's completable task; the concrete class is a4.p_2, see a4.g_2.
 */
public abstract class CompletableTask<T> extends Query<T> {
}

package a4;

/**
 * Stand-in for the Tasks API's task implementation (build name a4.p_2): the one concrete task
 * class; the implementation is in a4.g_2.
 */
public final class p_2<T> extends tasks.CompletableTask<T> {
}

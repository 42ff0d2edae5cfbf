package tasks;

/**
 * Stand-in for the Play-services Tasks API's Task under its readable name; see a4.g_2.
 */
public abstract class Task<T> extends a4.g_2<T> {
}

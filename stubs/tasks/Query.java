package tasks;

/**
 * Stand-in for the Tasks API's task under the name a collection get is read as; see a4.g_2.
 */
public abstract class Query<T> extends Task<T> {
}

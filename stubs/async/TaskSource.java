package async;

/**
 * Stand-in for Play Core's TaskCompletionSource: the side that completes its task.
 */
public class TaskSource<T> {
    public final PendingTask<T> task = new PendingTask<>();
}

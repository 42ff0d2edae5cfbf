package tasks;

/**
 * Stand-in for the Tasks API's Continuation: makes the next result from a completed task.
 */
public interface Continuation {
    Object then(Task task);
}

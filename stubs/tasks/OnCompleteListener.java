package tasks;

/**
 * Stand-in for the Tasks API's OnCompleteListener under its readable name; a4.c_2 is its build name.
 */
public interface OnCompleteListener extends a4.c_2 {
    void onComplete(Task task);

    @Override
    default void a(a4.g_2 task) {
        onComplete((Task) task);
    }
}

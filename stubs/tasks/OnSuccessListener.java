package tasks;

/**
 * Stand-in for the Tasks API's OnSuccessListener under its readable name; a4.e_2 is its build name.
 */
public interface OnSuccessListener extends a4.e_2 {
    void onSuccess(Object result);

    @Override
    default void e(Object result) {
        onSuccess(result);
    }
}

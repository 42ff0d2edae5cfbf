package j;

/**
 * Stands in for AppCompat's ActionMode (shortened name): a contextual mode a window can start;
 * a_3 is the callback that starts it.
 */
public abstract class a_2 {

    /**
     * The action mode's callback.
     */
    public interface a_3 {
    }
}

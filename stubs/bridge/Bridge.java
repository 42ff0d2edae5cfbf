package bridge;

/**
 * Stands in for the ads SDK's bridge between a task (UploadTask kind 1) and its listener.
 */
public class Bridge {

    public final Object owner;
    public final Listener listener;

    public Bridge(Object owner, Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}

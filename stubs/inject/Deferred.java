package inject;

/**
 * Stand-in for the Firebase component runtime's Deferred: a dependency that may become
 * available later; its handler gets the provider then.
 */
public interface Deferred<T> {

    interface DeferredHandler {

        void handle(Provider provider);
    }
}

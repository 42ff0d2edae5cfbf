package components;

import java.util.ArrayList;
import java.util.List;

import inject.Deferred;
import inject.Provider;

/**
 * Stand-in for the Firebase component runtime's OptionalProvider: a Deferred whose provider is
 * set once (set() is what the component runtime calls when the dependency arrives); handlers
 * registered before then run at set(), later ones at once.
 */
public class OptionalProvider<T> implements Deferred<T> {

    private Provider<T> delegate;

    private final List<Deferred.DeferredHandler> pending = new ArrayList<>();

    public void whenAvailable(Deferred.DeferredHandler handler) {
        Provider<T> provider;
        synchronized (this) {
            provider = delegate;
            if (provider == null) {
                pending.add(handler);
                return;
            }
        }
        handler.handle(provider);
    }

    public void set(Provider<T> provider) {
        List<Deferred.DeferredHandler> handlers;
        synchronized (this) {
            if (delegate != null) {
                throw new IllegalStateException("The provider may be set only once.");
            }
            delegate = provider;
            handlers = new ArrayList<>(pending);
            pending.clear();
        }
        for (Deferred.DeferredHandler handler : handlers) {
            handler.handle(provider);
        }
    }
}

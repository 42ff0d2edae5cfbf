/*
 * Holds a SecondaryComponent that arrives later. The constructor registers a kind-1
 * DelegatingCallback, whose handle stores the provided value.
 */
package app.statistics;

import java.util.concurrent.atomic.AtomicReference;

import components.OptionalProvider;
import inject.Deferred;
import secondary.SecondaryComponent;

public class SecondResultHolder {

    /**
     * Value delivered once the deferred dependency becomes available
     */
    public final AtomicReference<SecondaryComponent>  value =new AtomicReference<>();

    public SecondResultHolder(Deferred<SecondaryComponent> deferred) {
        DelegatingCallback response = new DelegatingCallback(this);
        // The deferred must actually be an OptionalProvider, or this cast throws
        // ClassCastException.
        OptionalProvider result = (OptionalProvider)deferred;
        result.whenAvailable(response);
    }
}

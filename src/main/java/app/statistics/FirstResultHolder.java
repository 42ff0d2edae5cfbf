package app.statistics;

import java.util.concurrent.atomic.AtomicReference;

import components.OptionalProvider;
import inject.Deferred;
import primary.PrimaryComponent;

public class FirstResultHolder {

    /**
     * Value delivered once the deferred dependency becomes available
     */
    public final AtomicReference<PrimaryComponent> value = new AtomicReference<>();


    /**
     * Registers for the deferred dependency
     * @param deferred deferred dependency
     */
    public FirstResultHolder(Deferred<PrimaryComponent> deferred) {
        // Until the deferred component arrives, value stays null; the callback sets it through
        // handle.
        DelegatingCallback holder = new DelegatingCallback(this);
        OptionalProvider result = (OptionalProvider)deferred;
        result.whenAvailable(holder);
    }
}

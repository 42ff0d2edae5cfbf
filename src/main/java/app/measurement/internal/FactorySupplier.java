package app.measurement.internal;

/**
 * Supplies fresh Settings made by its factory.
 */
public final class FactorySupplier implements Supplier<Settings> {

    public final SettingsFactory factory;

    public FactorySupplier(SettingsFactory factory) {
        this.factory = factory;
    }

    @Override
    public Settings get() {
        return factory.create();
    }
}

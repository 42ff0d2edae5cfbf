/*
 * Supplies Settings by delegating each get call to a supplier chain built once per instance from a
 * SettingsFactory.
 */
package app.measurement.internal;

import app.common.StatusUtils;

public final class SettingsSupplier
  implements Supplier<Settings>
{
  /**
   * Creating another instance builds a separate chain.
   */
  public static final SettingsSupplier INSTANCE = new SettingsSupplier();
  public final Supplier<Settings> supplier;
  
  public SettingsSupplier()
  {
    FactorySupplier factorySupplier = new FactorySupplier(new SettingsFactory());
    supplier = StatusUtils.memoize(factorySupplier);
  }
  
  @Override
  public final Settings get()
  {
    return supplier.get();
  }
}

/*
 * Supplies a new default open duration attribute callback for the valve configuration and control
 * cluster on every get, without caching it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class DefaultOpenDurationCallbackSupplier implements Supplier {
  public DefaultOpenDurationCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedValveConfigurationAndControlClusterDefaultOpenDurationAttributeCallback();
  }

  public DefaultOpenDurationCallbackSupplier(int i) {}
}

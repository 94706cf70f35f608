/*
 * Supplies a new valve current level attribute callback from ClusterInfoMapping on each get()
 * call, typed as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class ValveCurrentLevelSupplier implements Supplier {
  public ValveCurrentLevelSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterCurrentLevelAttributeCallback();
  }

  public ValveCurrentLevelSupplier(int i) {}
}

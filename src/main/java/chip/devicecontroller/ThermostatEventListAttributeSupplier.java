/*
 * Supplies a new ClusterInfoMapping.DelegatedThermostatClusterEventListAttributeCallback on every
 * get() call, typed as Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class ThermostatEventListAttributeSupplier implements Supplier {
  public ThermostatEventListAttributeSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedThermostatClusterEventListAttributeCallback();
  }

  public ThermostatEventListAttributeSupplier(int i) {}
}

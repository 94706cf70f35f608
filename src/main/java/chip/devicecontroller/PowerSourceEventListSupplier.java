/*
 * Supplies a new ClusterInfoMapping.DelegatedPowerSourceClusterEventListAttributeCallback on each
 * get call, so each caller receives its own callback object and none is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class PowerSourceEventListSupplier implements Supplier {
  public PowerSourceEventListSupplier() {}

  public PowerSourceEventListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterEventListAttributeCallback();
  }
}

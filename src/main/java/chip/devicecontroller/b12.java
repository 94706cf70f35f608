/*
 * Supplies a new DelegatedEnergyEvseClusterChargingEnabledUntilAttributeCallback on every get
 * call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b12 implements Supplier {
  public b12() {}

  public b12(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterChargingEnabledUntilAttributeCallback();
  }
}

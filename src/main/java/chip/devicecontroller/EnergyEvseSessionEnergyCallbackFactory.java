/*
 * Supplies a new DelegatedEnergyEvseClusterSessionEnergyDischargedAttributeCallback on every get()
 * call, so no callback instance is shared; the int constructor argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EnergyEvseSessionEnergyCallbackFactory implements Supplier {
  public EnergyEvseSessionEnergyCallbackFactory() {}

  public EnergyEvseSessionEnergyCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterSessionEnergyDischargedAttributeCallback();
  }
}

/*
 * Supplies a new DelegatedEnergyEvseClusterNextChargeRequiredEnergyAttributeCallback on every get
 * call; the int constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EvseNextChargeEnergyCallbackSupplier implements Supplier {
  public EvseNextChargeEnergyCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterNextChargeRequiredEnergyAttributeCallback();
  }

  public EvseNextChargeEnergyCallbackSupplier(int i) {}
}

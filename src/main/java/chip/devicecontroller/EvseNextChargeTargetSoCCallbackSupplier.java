/*
 * Creates a fresh DelegatedEnergyEvseClusterNextChargeTargetSoCAttributeCallback on every get()
 * call, so no callback instance is ever shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EvseNextChargeTargetSoCCallbackSupplier implements Supplier {
  public EvseNextChargeTargetSoCCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterNextChargeTargetSoCAttributeCallback();
  }

  public EvseNextChargeTargetSoCCallbackSupplier(int i) {}
}

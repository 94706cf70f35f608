/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterAcceptedCommandListAttributeCallback
 * on every get call, so each caller gets its own callback object rather than a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OvenCavityAcceptedCommandListSupplier implements Supplier {
  public OvenCavityAcceptedCommandListSupplier() {}

  public OvenCavityAcceptedCommandListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterAcceptedCommandListAttributeCallback();
  }
}

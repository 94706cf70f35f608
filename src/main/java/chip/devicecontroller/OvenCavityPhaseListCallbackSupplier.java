/*
 * Supplies a new DelegatedOvenCavityOperationalStateClusterPhaseListAttributeCallback on every
 * get() call, so each caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OvenCavityPhaseListCallbackSupplier implements Supplier {
  public OvenCavityPhaseListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterPhaseListAttributeCallback();
  }

  public OvenCavityPhaseListCallbackSupplier(int i) {}
}

/*
 * Supplies a new DelegatedPowerTopologyClusterEventListAttributeCallback on every get() call, so
 * each caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class PowerTopologyEventListCallbackSupplier implements Supplier {
  public PowerTopologyEventListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPowerTopologyClusterEventListAttributeCallback();
  }

  public PowerTopologyEventListCallbackSupplier(int i) {}
}

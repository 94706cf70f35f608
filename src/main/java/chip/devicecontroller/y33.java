/*
 * Supplier that returns a new OvenCavityOperationalState operational-state-list callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y33 implements Supplier {
  public y33() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedOvenCavityOperationalStateClusterOperationalStateListAttributeCallback();
  }

  public y33(int i) {}
}

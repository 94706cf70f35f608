/*
 * Supplies a fresh battery time remaining attribute callback for the power source cluster on each
 * get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class i92
    implements Supplier {
  public i92() {}

  // The int argument is unused.
  public i92(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedPowerSourceClusterBatTimeRemainingAttributeCallback();
  }
}

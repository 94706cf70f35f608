/*
 * Supplies a new wired assessed input frequency attribute callback for the power source cluster on
 * every get call, and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WiredAssessedInputFrequencySupplier implements Supplier {
  public WiredAssessedInputFrequencySupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedPowerSourceClusterWiredAssessedInputFrequencyAttributeCallback();
  }

  public WiredAssessedInputFrequencySupplier(int i) {}
}

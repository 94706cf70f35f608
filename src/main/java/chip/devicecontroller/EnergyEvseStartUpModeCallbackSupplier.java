/*
 * Each get call constructs a new delegated callback for the energy EVSE mode cluster's start-up
 * mode attribute.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EnergyEvseStartUpModeCallbackSupplier
    implements Supplier<Object> {
  public EnergyEvseStartUpModeCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseModeClusterStartUpModeAttributeCallback();
  }

  public EnergyEvseStartUpModeCallbackSupplier(int i) {}
}

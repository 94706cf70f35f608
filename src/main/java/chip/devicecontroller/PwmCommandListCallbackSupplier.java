/*
 * Supplies a new DelegatedPulseWidthModulationClusterGeneratedCommandListAttributeCallback on
 * every get() call, so each caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class PwmCommandListCallbackSupplier implements Supplier {
  public PwmCommandListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPulseWidthModulationClusterGeneratedCommandListAttributeCallback();
  }

  public PwmCommandListCallbackSupplier(int i) {}
}

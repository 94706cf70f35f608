/*
 * Supplies a new DelegatedPumpConfigurationAndControlClusterMaxFlowAttributeCallback on every get
 * call; the int constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class PumpMaxFlowAttributeCallbackSupplier implements Supplier {
  public PumpMaxFlowAttributeCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxFlowAttributeCallback();
  }

  public PumpMaxFlowAttributeCallbackSupplier(int i) {}
}

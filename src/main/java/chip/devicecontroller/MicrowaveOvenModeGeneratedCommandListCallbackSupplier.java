/*
 * get() creates a new
 * ClusterInfoMapping.DelegatedMicrowaveOvenModeClusterGeneratedCommandListAttributeCallback on
 * every call, so callers never receive a shared instance. Neither constructor keeps any state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MicrowaveOvenModeGeneratedCommandListCallbackSupplier implements Supplier {
  public MicrowaveOvenModeGeneratedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMicrowaveOvenModeClusterGeneratedCommandListAttributeCallback();
  }

  public MicrowaveOvenModeGeneratedCommandListCallbackSupplier(int i) {}
}

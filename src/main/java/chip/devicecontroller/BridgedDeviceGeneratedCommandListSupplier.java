/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedBridgedDeviceBasicInformationClusterGeneratedCommandListAttributeCallback
 * on every get call, so each caller gets its own callback object rather than a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BridgedDeviceGeneratedCommandListSupplier implements Supplier {
  public BridgedDeviceGeneratedCommandListSupplier() {}

  public BridgedDeviceGeneratedCommandListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBridgedDeviceBasicInformationClusterGeneratedCommandListAttributeCallback();
  }
}

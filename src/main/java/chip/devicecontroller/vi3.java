/*
 * Supplier that builds a new
 * DelegatedDeviceEnergyManagementModeClusterSupportedModesAttributeCallback on every get call, so
 * callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vi3 implements Supplier<Object> {
  public vi3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedDeviceEnergyManagementModeClusterSupportedModesAttributeCallback();
  }

  // The argument is ignored.
  public vi3(int ignored) {}
}

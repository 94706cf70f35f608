/*
 * Supplier that builds a new
 * DelegatedOnOffSwitchConfigurationClusterAttributeListAttributeCallback on every get call, so
 * callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vk0 implements Supplier<Object> {
  public vk0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedOnOffSwitchConfigurationClusterAttributeListAttributeCallback();
  }

  // The argument is ignored.
  public vk0(int ignored) {}
}

/*
 * Supplier that builds a new
 * DelegatedValveConfigurationAndControlClusterTargetLevelAttributeCallback on every get call, so
 * callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vb3 implements Supplier<Object> {
  public vb3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterTargetLevelAttributeCallback();
  }

  // The argument is ignored.
  public vb3(int ignored) {}
}

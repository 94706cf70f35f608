/*
 * Supplier that builds a new DelegatedLowPowerClusterAcceptedCommandListAttributeCallback on every
 * get call, so no instance is cached or shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class va0 implements Supplier<Object> {
  public va0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLowPowerClusterAcceptedCommandListAttributeCallback();
  }

  // The argument is ignored.
  public va0(int ignored) {}
}

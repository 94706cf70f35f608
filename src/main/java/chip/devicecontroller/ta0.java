/*
 * Supplies a new DelegatedLowPowerClusterGeneratedCommandListAttributeCallback on every get call,
 * so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ta0 implements Supplier<Object> {
  public ta0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLowPowerClusterGeneratedCommandListAttributeCallback();
  }

  public ta0(int i) {}
}

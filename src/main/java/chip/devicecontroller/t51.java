/*
 * Supplies a new DelegatedPowerTopologyClusterAcceptedCommandListAttributeCallback on every get
 * call, so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t51 implements Supplier<Object> {
  public t51() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPowerTopologyClusterAcceptedCommandListAttributeCallback();
  }

  public t51(int i) {}
}

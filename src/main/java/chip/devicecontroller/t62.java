/*
 * Supplies a new DelegatedPulseWidthModulationClusterEventListAttributeCallback on every get call,
 * so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t62 implements Supplier<Object> {
  public t62() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPulseWidthModulationClusterEventListAttributeCallback();
  }

  public t62(int i) {}
}

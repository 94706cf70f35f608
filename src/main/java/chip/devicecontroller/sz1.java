/*
 * Supplies a new DelegatedEnergyEvseClusterApproximateEVEfficiencyAttributeCallback on every get
 * call, so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class sz1 implements Supplier<Object> {
  public sz1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterApproximateEVEfficiencyAttributeCallback();
  }

  public sz1(int i) {}
}

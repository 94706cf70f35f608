/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedTemperatureControlClusterAttributeListAttributeCallback on every get
 * call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e21 implements Supplier {
  public e21() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedTemperatureControlClusterAttributeListAttributeCallback(); }

  public e21(int variant) {}
}

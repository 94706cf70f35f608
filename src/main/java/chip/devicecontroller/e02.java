/*
 * Supplies a new ClusterInfoMapping.DelegatedEnergyEvseClusterSessionDurationAttributeCallback on
 * every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e02 implements Supplier {
  public e02() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedEnergyEvseClusterSessionDurationAttributeCallback(); }

  public e02(int variant) {}
}

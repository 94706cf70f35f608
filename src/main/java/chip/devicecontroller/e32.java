/*
 * Supplies a new ClusterInfoMapping.DelegatedMicrowaveOvenControlClusterEventListAttributeCallback
 * on every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e32 implements Supplier {
  public e32() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedMicrowaveOvenControlClusterEventListAttributeCallback(); }

  public e32(int variant) {}
}

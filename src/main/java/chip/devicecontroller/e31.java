/*
 * Supplies a new ClusterInfoMapping.DelegatedBindingClusterAcceptedCommandListAttributeCallback on
 * every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e31 implements Supplier {
  public e31() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedBindingClusterAcceptedCommandListAttributeCallback(); }

  public e31(int variant) {}
}

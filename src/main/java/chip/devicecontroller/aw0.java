/*
 * Supplies a new DelegatedActionsClusterAcceptedCommandListAttributeCallback on every get call, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class aw0 implements Supplier {
  public aw0() {}

  public aw0(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedActionsClusterAcceptedCommandListAttributeCallback();
  }
}

/*
 * Supplies a new DelegatedPowerTopologyClusterAttributeListAttributeCallback on every get call, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b11 implements Supplier {
  public b11() {}

  public b11(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPowerTopologyClusterAttributeListAttributeCallback();
  }
}

/*
 * Supplies a new DelegatedModeSelectClusterAttributeListAttributeCallback on every get call, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class av1 implements Supplier {
  public av1() {}

  public av1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedModeSelectClusterAttributeListAttributeCallback();
  }
}

/*
 * Supplies a new DelegatedDishwasherModeClusterStartUpModeAttributeCallback on every get call, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ar3 implements Supplier {
  public ar3() {}

  public ar3(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDishwasherModeClusterStartUpModeAttributeCallback();
  }
}

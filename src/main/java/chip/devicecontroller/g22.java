/*
 * Supplies a new DelegatedLaundryWasherModeClusterStartUpModeAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g22 implements Supplier {
  public g22() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLaundryWasherModeClusterStartUpModeAttributeCallback();
  }

  public g22(int i) {}
}

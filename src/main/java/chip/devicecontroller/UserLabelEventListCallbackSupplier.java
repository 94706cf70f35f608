/*
 * Supplies a new DelegatedUserLabelClusterEventListAttributeCallback on every get call; the int
 * constructor ignores its argument entirely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class UserLabelEventListCallbackSupplier implements Supplier {
  public UserLabelEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUserLabelClusterEventListAttributeCallback();
  }

  public UserLabelEventListCallbackSupplier(int i) {}
}

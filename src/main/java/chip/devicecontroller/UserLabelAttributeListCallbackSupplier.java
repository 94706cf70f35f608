/*
 * Supplies a new DelegatedUserLabelClusterAttributeListAttributeCallback on every get() call, so
 * each caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class UserLabelAttributeListCallbackSupplier implements Supplier {
  public UserLabelAttributeListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUserLabelClusterAttributeListAttributeCallback();
  }

  public UserLabelAttributeListCallbackSupplier(int i) {}
}

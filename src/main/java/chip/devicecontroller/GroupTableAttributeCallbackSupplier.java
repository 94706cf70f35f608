/*
 * get() returns a new
 * ClusterInfoMapping.DelegatedGroupKeyManagementClusterGroupTableAttributeCallback on each call,
 * so instances are never shared. Constructors store no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class GroupTableAttributeCallbackSupplier implements Supplier {
  public GroupTableAttributeCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedGroupKeyManagementClusterGroupTableAttributeCallback();
  }

  public GroupTableAttributeCallbackSupplier(int i) {}
}

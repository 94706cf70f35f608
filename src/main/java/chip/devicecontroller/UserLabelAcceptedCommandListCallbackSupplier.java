/*
 * Returns a newly constructed delegated callback for the user label cluster's accepted command
 * list attribute on each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class UserLabelAcceptedCommandListCallbackSupplier
    implements Supplier<Object> {
  public UserLabelAcceptedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUserLabelClusterAcceptedCommandListAttributeCallback();
  }

  public UserLabelAcceptedCommandListCallbackSupplier(int i) {}
}

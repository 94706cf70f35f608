/*
 * Supplies a fresh accepted command list attribute callback for the scenes management cluster on
 * each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class id0
    implements Supplier {
  public id0() {}

  // The int argument is unused.
  public id0(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedScenesManagementClusterAcceptedCommandListAttributeCallback();
  }
}

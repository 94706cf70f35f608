/*
 * Each get call creates a new attribute list attribute callback for the laundry dryer controls
 * cluster, and the supplier keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LaundryDryerAttributeListCallbackSupplier implements Supplier {
  public LaundryDryerAttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedLaundryDryerControlsClusterAttributeListAttributeCallback();
  }

  public LaundryDryerAttributeListCallbackSupplier(int i) {}
}

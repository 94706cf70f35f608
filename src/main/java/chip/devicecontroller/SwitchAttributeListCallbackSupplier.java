/*
 * Supplies a new DelegatedSwitchClusterAttributeListAttributeCallback on every get call; the int
 * constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class SwitchAttributeListCallbackSupplier implements Supplier {
  public SwitchAttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedSwitchClusterAttributeListAttributeCallback();
  }

  public SwitchAttributeListCallbackSupplier(int i) {}
}
